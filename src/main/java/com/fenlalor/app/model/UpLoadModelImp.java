/*
 * Wraps four upload-related backend calls behind the UpLoadModel interface: fetching STS
 * parameters for OSS image upload, a general file upload, an OSS video upload and an OSS image
 * upload. Each method gets the Api service from the HttpUtils singleton and builds the request
 * observable. It then hands that observable and an RxRequestCallBack to addActSubscribe when
 * mActivity, inherited from BaseModule, is non-null, and to addFragSubscribe otherwise. Each
 * callback only forwards: OnError passes the error string to the caller's onError, and onSuccess
 * passes the whole response object to onComplete, so callers receive the BaseVO envelope rather
 * than its payload.
 */
package com.fenlalor.app.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.BaseVoStsVo;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.UploadVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;

import java.util.List;

import okhttp3.MultipartBody;

public class UpLoadModelImp extends BaseModule implements UpLoadModel {
    public UpLoadModelImp(BaseActivity baseActivity) {
        super(baseActivity);
    }

    public UpLoadModelImp(BaseFragment baseFragment) {
        super(baseFragment);
    }

    /**
     * 获取oss图片上传 必要参数
     *
     * @param callBack
     */
    @Override
    public void getCommonSts(CommonStsCallBack callBack) {
        // The activity branch wins whenever mActivity is set; the fragment branch reads mFragment,
        // so one of the two must have been supplied at construction.
        if (mActivity != null) {
            // Unlike the three upload methods, this callback is created without a context
            // argument.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getCommonGetSTS(), new RxRequestCallBack<BaseVoStsVo>() {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVoStsVo data) {
                    // The whole BaseVoStsVo is handed on; picking the STS values out of it is left
                    // to the caller.
                    callBack.onComplete(data);
                }
            });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getCommonGetSTS(), new RxRequestCallBack<BaseVoStsVo>() {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVoStsVo data) {
                    callBack.onComplete(data);
                }
            });
        }
    }

    /**
     * 上传文件
     *  @param parts
     * @param callBack
     */
    @Override
    public void postCommonUpload(List<MultipartBody.Part> parts, UpLoadCallBack callBack) {
        if (mActivity != null) {
            // The activity itself is the context given to RxRequestCallBack.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).postCommonUpload(parts), new RxRequestCallBack<BaseVO<UploadVO>>(mActivity) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<UploadVO> data) {
                    // data is the BaseVO wrapper, not the bare UploadVO, so the caller unwraps it.
                    callBack.onComplete(data);
                }
            });
        } else {
            // In the fragment branch the context comes from mFragment.getContext() instead of an
            // activity.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).postCommonUpload(parts), new RxRequestCallBack<BaseVO<UploadVO>>(mFragment.getContext()) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<UploadVO> data) {
                    callBack.onComplete(data);
                }
            });
        }
    }

    /**
     * 视频
     *
     * @param parts
     * @param callBack
     */
    @Override
    public void postCommonLoadOssVideo(List<MultipartBody.Part> parts, LoadOssVideoCallBack callBack) {
        if (mActivity != null) {
            // Same parts-list shape as postCommonUpload, but sent to the video endpoint and typed
            // as BaseVO<VideoInfo>.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).postCommonLoadOssVideo(parts), new RxRequestCallBack<BaseVO<VideoInfo>>(mActivity) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<VideoInfo> data) {
                    callBack.onComplete(data);
                }
            });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).postCommonLoadOssVideo(parts), new RxRequestCallBack<BaseVO<VideoInfo>>(mFragment.getContext()) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<VideoInfo> data) {
                    callBack.onComplete(data);
                }
            });
        }
    }

    /**
     * 上传图片
     *  @param parts
     * @param callBack
     */
    @Override
    public void postCommonUploadImg(List<MultipartBody.Part> parts, UploadImgCallBack callBack) {
        if (mActivity != null) {
            // The second argument is always the literal image/png, whatever files are in parts.
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).commonUploadOssImg(parts, "image/png"), new RxRequestCallBack<BaseVO<ImageInfo>>(mActivity) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<ImageInfo> data) {
                    callBack.onComplete(data);
                }
            });
        } else {
            // Mirrors the activity branch, with the same fixed image/png type.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).commonUploadOssImg(parts, "image/png"), new RxRequestCallBack<BaseVO<ImageInfo>>(mFragment.getContext()) {
                @Override
                public void OnError(String error) {
                    callBack.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<ImageInfo> data) {
                    callBack.onComplete(data);
                }
            });
        }
    }


}
