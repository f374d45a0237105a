/*
 * Callback contract for partner profile work. It covers reading the partner's info, submitting an
 * updated PartnerVO, uploading images as multipart parts with a path, and fetching a ReviewVO
 * check list. Each request has its own callback interface with onComplate for the wrapped response
 * and onError for a message.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import com.fenlalor.bean.ReviewVO;

import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;

import java.util.List;

import okhttp3.MultipartBody;

public interface PartnerDataModel {
    void getPartnerMyPartnerInfo(PartnerMyPartnerInfoCallBack callBack);
    interface PartnerMyPartnerInfoCallBack{
        void onComplate(BaseVO<PartnerVO> httpResult);
        void onError(String msg);
    }

    void putPartnerUpdatePartnerInfo(PartnerVO partnerRegistrVO,PutPartnerMyPartnerInfoCallBack callBack);
    interface PutPartnerMyPartnerInfoCallBack{
        void onComplate(BaseVO<Object> httpResult);
        void onError(String msg);
    }

    /**
     * The callback methods are spelled onComplate, so implementations must override exactly that
     * name.
     */
    void commonUploadOssImg( List<MultipartBody.Part> file,String path ,UpLoadImgCallBack callBack);
    interface UpLoadImgCallBack{
        void onComplate(BaseVO<ImageInfo> httpResult);
        void onError(String msg);
    }

    void getPartnerCheckList(PartnerCheckListCallBack callBack );
    interface PartnerCheckListCallBack{
        void onComplate(BaseVO<ReviewVO> httpResult);
        void onError(String msg);
    }
}
