/*
 * Drives the post-a-dynamic screen. It checks text for sensitive words, uploads images and files
 * as multipart forms, uploads videos to OSS, and finally posts the dynamic. The video upload runs
 * as a chain: uploadVideo fetches STS credentials, StsObserver starts OssUploadEmitter,
 * OssUploadCallback emits the result, and VideoUploadObserver reports it to the view. Each upload
 * hands the index and DynamicVO it was given back to the view unchanged. Most responses follow one
 * rule: code 200 goes to a success callback, 401 to show401, and other codes to the error path
 * with the server's message.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import androidx.annotation.NonNull;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.UpLoadModel;
import com.fenlalor.app.model.UpLoadModelImp;
import com.fenlalor.net.BaseBoolean;
import com.fenlalor.net.CommonApi;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.LoadingDialog;
import com.fenlalor.net.ReqVO;

import io.swagger.client.DynamicVO;
import io.swagger.client.UploadVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;

import java.io.File;
import java.util.List;

import io.reactivex.Observer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.dynamic3.DynamicPostView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SendDynamicPresenter extends BasePresenter<DynamicPostView> {

    public final DynamicModel model;
    /**
     * Created lazily by uploadVideo and dismissed by VideoUploadObserver. One dialog is reused for
     * every video upload from this presenter.
     */
    public LoadingDialog loadingDialog;
    public final UpLoadModel upLoadModel;


    public SendDynamicPresenter(SendDynamicActivity activity) {
        super(activity);
        upLoadModel = new UpLoadModelImp(activity);
        model = new DynamicModelImp(activity);
    }

    /**
     * Returns the text after the last dot, or the input itself otherwise. For example, "a/b.mp4"
     * gives "mp4", while "a.b." (dot last), "clip", "" and null are each returned unchanged.
     */
    public static String getFileExtension(String fileName) {
        if(fileName != null && fileName.length() > 0) {
            int i = fileName.lastIndexOf('.');
            if(i > -1 && i < fileName.length() - 1) {
                return fileName.substring(i + 1);
            }
        }
        return fileName;
    }

    /**
     * 检测是否含敏感词
     */
    public void checkSensitiveWord(ReqVO reqVO) {

        // Codes 200 and 401 call the view and other codes make no view call. Request errors show
        // their message.
        HttpUtils.getInstance().getService(CommonApi.class).postCommonSensitiveWordCheck(reqVO)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseBoolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseBoolean baseBoolean) {
                        // On success, the boolean in the response's data goes straight to
                        // setLoadingVisible.
                        if(baseBoolean.getCode() == 200){
                            // 请求成功
                            getView().setLoadingVisible(baseBoolean.isData());
                        }else if(baseBoolean.getCode() == 401){
                            // token 失效
                            getView().show401();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse failures show the exception's message.
                        getView().showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void sendDynamic(DynamicVO dynamicVO) {
        model.postDynamic2(dynamicVO, new DynamicModel.DynamicCallback() {
            @Override
            public void onComplete(BaseVO<Object> result) {
                // Code 200 reports success and 401 shows the login prompt. Other codes call this
                // callback's own onError, so they also mark the post as failed.
                if (result.getCode() == 200) {
                    getView().onPostDynamicSuccess();
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // The failure is reported to the view before the message is shown.
                getView().onPostDynamicFail();
                getView().showMessage(msg);
            }
        });
    }

    public final List<MultipartBody.Part> create(String path) {
        File file = new File(path);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The whole file is the request body, with media type "multipart/octet-stream".
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/octet-stream"), file);
        // Sends the file under form field "file", using the file's own name.
        builder.addFormDataPart("file", file.getName(), requestBody);
        // Builds a form body only to extract its parts, which is the form the upload model's
        // methods take.
        List<MultipartBody.Part> parts = builder.build().parts();
        return parts;
    }

    public void uploadImage(String path, int index, DynamicVO dynamicVO) {
        upLoadModel.postCommonUploadImg(create(path), new UpLoadModel.UploadImgCallBack() {
            @Override
            public void onComplete(BaseVO<ImageInfo> result) {
                // On 200 the uploaded image info is passed back together with the caller's index
                // and DynamicVO.
                if (result.getCode() == 200) {
                    getView().onImageUploadSuccess(result.getData(), index, dynamicVO);
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Errors, including non-200 and non-401 codes routed here, report an upload
                // failure and then show the message.
                getView().onUploadFail();
                getView().showMessage(msg);
            }
        });

    }

    /**
     * 上传视频文件到oss
     */
    public void uploadVideo(String path, int index, DynamicVO dynamicVO, long duration, BaseActivity activity) {
        // The dialog is built with the first activity passed in, and later calls reuse it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
        // The STS request runs on the io scheduler and its result is delivered on the main thread.
        // StsObserver carries all the upload arguments forward.
        HttpUtils.getInstance().getService(Api.class).getCommonGetSTS()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StsObserver(this, activity, path, index, dynamicVO, duration));
    }

    public void uploadFile(String path, int index, DynamicVO dynamicVO) {

        upLoadModel.postCommonUpload(create(path), new UpLoadModel.UpLoadCallBack() {
            @Override
            public void onComplete(BaseVO<UploadVO> result) {
                if (result.getCode() == 200) {
                    // On 200 the upload info is passed back with the caller's index and DynamicVO.
                    getView().onUploadSuccess(result.getData(), index, dynamicVO);
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // On this path errors call onFinish, whereas the image path calls onUploadFail.
                getView().onFinish();
                getView().showMessage(msg);
            }
        });
    }



}
