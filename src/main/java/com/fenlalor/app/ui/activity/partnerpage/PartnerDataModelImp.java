/*
 * Sends the four partner profile requests. Each method gets the Api service from the HttpUtils
 * singleton and builds the request. It passes that request to addActSubscribe from BaseModule
 * together with an anonymous RxRequestCallBack. That callback relays the BaseVO unchanged to
 * onComplate on success and the message to onError on failure. No state is kept between calls, so
 * the methods can be called in any order. Interpreting the response wrapper is left to the
 * caller's callback.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ReviewVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;

import java.util.List;

import okhttp3.MultipartBody;

public class PartnerDataModelImp extends BaseModule implements PartnerDataModel {
    public PartnerDataModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getPartnerMyPartnerInfo(PartnerMyPartnerInfoCallBack callBack) {
        // Takes no arguments, so which partner is returned is settled by the request itself rather
        // than by anything passed in here.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getPartnerMyPartnerInfo(),
                new RxRequestCallBack<BaseVO<PartnerVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<PartnerVO> httpResult) {
                        callBack.onComplate(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }

    @Override
    public void putPartnerUpdatePartnerInfo(PartnerVO partnerRegistrVO, PutPartnerMyPartnerInfoCallBack callBack) {
        // The interface method is named put, but the Api call it makes is
        // postPartnerUpdataPartnerInfo, which receives the PartnerVO as given.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .postPartnerUpdataPartnerInfo(partnerRegistrVO),
                new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<Object> httpResult) {
                        callBack.onComplate(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }


    @Override
    public void commonUploadOssImg(List<MultipartBody.Part> file, String path, UpLoadImgCallBack callBack) {
        // The part list and path go to the Api call as given. The ImageInfo wrapper from the
        // response reaches onComplate unchanged.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .commonUploadOssImg(file,path),
                new RxRequestCallBack<BaseVO<ImageInfo>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<ImageInfo> httpResult) {
                        callBack.onComplate(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }

    @Override
    public void getPartnerCheckList(PartnerCheckListCallBack callBack) {
        // Unlike the other three requests, this RxRequestCallBack is created without the mActivity
        // argument. Results still flow to onComplate or onError the same way.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getPartnerCheckList(),
                new RxRequestCallBack<BaseVO<ReviewVO>>() {
                    @Override
                    public void onSuccess(BaseVO<ReviewVO> httpResult) {
                        callBack.onComplate(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);

                    }
                });
    }
}
