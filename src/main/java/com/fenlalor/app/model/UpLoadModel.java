/*
 * Declares calls that send multipart parts for a video, generic files and images, plus a call that
 * fetches STS data. Each call reports back through its own callback interface.
 */
package com.fenlalor.app.model;

import com.fenlalor.bean.BaseVoStsVo;

import io.swagger.client.UploadVO;
import io.swagger.client.base.BaseVO;
import io.swagger.client.base.ImageInfo;
import io.swagger.client.base.VideoInfo;

import java.util.List;

import okhttp3.MultipartBody;

public interface UpLoadModel {


    /**
     * Takes a list of multipart parts; for example, two parts are passed to the implementation as
     * one list.
     */
    void postCommonLoadOssVideo(List<MultipartBody.Part> file,
                                LoadOssVideoCallBack callBack);

    void getCommonSts(CommonStsCallBack callBack);

    void postCommonUpload(List<MultipartBody.Part> parts, UpLoadCallBack callBack);

    void postCommonUploadImg(List<MultipartBody.Part> file, UploadImgCallBack callBack);



    /***************************************CallBack*******************************************/
    interface LoadOssVideoCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<VideoInfo> vo);
    }


    interface CommonStsCallBack {
        void onError(String erroMsg);

        /**
         * Receives BaseVoStsVo directly rather than a BaseVO wrapper like the other callbacks.
         */
        void onComplete(BaseVoStsVo vo);
    }

    interface UploadImgCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<ImageInfo> vo);
    }

    interface UpLoadCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<UploadVO> vo);
    }
}
