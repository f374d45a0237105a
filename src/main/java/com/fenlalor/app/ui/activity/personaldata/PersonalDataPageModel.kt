/*
 * Declares the personal data requests, which are updating the user, uploading images and fetching
 * the user. Each one reports back through its own nested callback, which receives the BaseVO
 * envelope or an error string.
 */
package com.fenlalor.app.ui.activity.personaldata

import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo

import okhttp3.MultipartBody

interface PersonalDataPageModel {
    fun putUserInfo(body: UserReqVO, callBack: PersonalDataPageCallBack)
    interface PersonalDataPageCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }

    /**
     * The type string is sent alongside the multipart parts to the upload endpoint.
     */
    fun commonUploadOssImg(parts: MutableList<MultipartBody.Part>, type: String, callBack: UpLoadImgCallBack)

    /**
     * The fetch takes no parameters, and the result arrives only through the callback.
     */
    fun getUserInfo(callback:UserInfoCallBack)

    interface UpLoadImgCallBack {
        fun onComplete(data: BaseVO<ImageInfo>)
        fun onError(error: String)
    }

    interface UserInfoCallBack {
        fun onComplete(data: BaseVO<UserVO>)
        fun onError(error: String)
    }
}
