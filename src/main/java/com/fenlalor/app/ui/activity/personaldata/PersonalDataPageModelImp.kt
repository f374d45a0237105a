/*
 * Implements the three personal data requests in the same way. Each call gets the Api service from
 * the HttpUtils singleton, passes the Observable to BaseModule's addActSubscribe, and supplies an
 * RxRequestCallBack built with mActivity. That callback forwards onSuccess to the caller's
 * onComplete and OnError to onError, without changing either one. The class holds no state of its
 * own beyond what BaseModule supplies.
 */
package com.fenlalor.app.ui.activity.personaldata

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo

import okhttp3.MultipartBody

class PersonalDataPageModelImp(activity: PersonalDataPageActivity) : BaseModule(activity), PersonalDataPageModel {

    override fun putUserInfo(body: UserReqVO, callBack: PersonalDataPageModel.PersonalDataPageCallBack) {
        // A successful result is typed BaseVO of Any, so the caller gets only the envelope and no
        // typed user data back.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).putUserInfo(body), object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<Any>) {
                callBack.onComplete(httpResult)
            }

            // The error string from RxRequestCallBack is forwarded as it is, and no retry or
            // mapping happens here.
            override fun OnError(error: String) {
                callBack.onError(error)
            }
        })
    }

    override fun commonUploadOssImg(parts: MutableList<MultipartBody.Part>, type: String, callBack: PersonalDataPageModel.UpLoadImgCallBack) {
        // Both the parts list and the type string go directly to the Api upload call, and the
        // ImageInfo envelope comes back.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).commonUploadOssImg(parts, type), object : RxRequestCallBack<BaseVO<ImageInfo>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<ImageInfo>) {
                callBack.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callBack.onError(error)
            }
        })
    }

    override fun getUserInfo(callback: PersonalDataPageModel.UserInfoCallBack) {
        // This is the same pattern as the other two calls, and the caller receives the full BaseVO
        // of UserVO.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserInfo(), object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<UserVO>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

}
