/*
 * Binds the TogetherModel operations to an activity: each method builds a request from the shared
 * HttpUtils service for Api, wraps the handling in an RxRequestCallBack subclass and hands both to
 * addActSubscribe from BaseModule. Success and error are forwarded unchanged to the caller's
 * callback, except for the location report, which takes no callback. The methods share no state of
 * their own and can be called in any order.
 */
package com.fenlalor.app.ui.fragment.together

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * The constructor parameter is named fragment but is a TogetherActivity; it goes to BaseModule,
 * which supplies the mActivity used below.
 */
class TogetherActivityModelImp(fragment: TogetherActivity) : BaseModule(fragment), TogetherModel {

    override fun getUserNearbyUserAll(
        lat: Double,
        lng: Double,
        type: Int,
        callback: TogetherModel.UserNearbyUserAllCallBack
    ) {
        // lat, lng and type go straight to the service with no checks, so their ranges and meaning
        // are settled by the server.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearbyUserAll(lat, lng, type),
            object : RxRequestCallBack<BaseVO<List<UserVO>>>(mActivity) {
                // The whole BaseVO wrapper is passed on as received; reading or checking its
                // contents is left to the callback.
                override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }

    override fun getUserNearByUserInfo(userid: Int, callback: TogetherModel.UserNearByUserInfoCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearByUserInfo(userid),
            object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<UserVO>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }

    /**
     * Takes no callback, so the caller is never told the outcome; the RxRequestCallBack here is
     * also built without mActivity, unlike in the other four methods.
     */
    override fun postUserReportLocation(location: UserLocationVO) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postUserReportLocation(location),
            object : RxRequestCallBack<BaseVO<Any>>() {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                }

                override fun OnError(error: String) {
                }

            })
    }

    override fun getUserNearbyUserChangeShowState(callback: TogetherModel.UserNearSHowCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearbyUserChangeShowState(),
            object : RxRequestCallBack<BaseVO<Boolean>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Boolean>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }

    /**
     * mark is sent as is; the callback receives a list of UserVO, not the Boolean that
     * getUserNearbyUserChangeShowState returns.
     */
    override fun getUserNearByUserChangeShow(mark: Int, callback: TogetherModel.UserNearByUserChangShow) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearByUserChangeShow(mark),
            object : RxRequestCallBack<BaseVO<List<UserVO>>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

}
