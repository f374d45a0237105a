/*
 * Offers the same five operations as TogetherActivityModelImp, but bound to a TogetherFragment:
 * requests are registered with addFragSubscribe, and RxRequestCallBack is given mFragment.context
 * instead of an activity. Each call builds its request from the shared HttpUtils service for Api
 * and forwards success or error to the caller's callback without changing it.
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
 * The fragment passed in goes to BaseModule, which provides the mFragment read by every callback
 * here.
 */
class TogetherModelImp(fragment: TogetherFragment) : BaseModule(fragment), TogetherModel {


    override fun getUserNearbyUserAll(
        lat: Double,
        lng: Double,
        type: Int,
        callback: TogetherModel.UserNearbyUserAllCallBack
    ) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearbyUserAll(lat, lng, type),
            object : RxRequestCallBack<BaseVO<List<UserVO>>>(mFragment.context) {
                override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
                    callback.onComplete(httpResult)
                }

                // The error text from RxRequestCallBack is passed through as is, so its wording is
                // set by the network layer.
                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }


    override fun getUserNearByUserInfo(userid: Int, callback: TogetherModel.UserNearByUserInfoCallBack) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearByUserInfo(userid),
            object : RxRequestCallBack<BaseVO<UserVO>>(mFragment.context) {
                override fun onSuccess(httpResult: BaseVO<UserVO>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }

    /**
     * No callback and no context are given, and both handlers are empty, so nothing here reacts to
     * success or failure of the report.
     */
    override fun postUserReportLocation(location: UserLocationVO) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postUserReportLocation(location),
            object : RxRequestCallBack<BaseVO<Any>>() {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                }

                override fun OnError(error: String) {
                }

            })
    }

    override fun getUserNearbyUserChangeShowState(callback: TogetherModel.UserNearSHowCallBack) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearbyUserChangeShowState(),
            object : RxRequestCallBack<BaseVO<Boolean>>(mFragment.context) {
                override fun onSuccess(httpResult: BaseVO<Boolean>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * mark is sent unchanged; on success the callback gets a list of UserVO, the same shape that
     * getUserNearbyUserAll delivers.
     */
    override fun getUserNearByUserChangeShow(mark: Int, callback: TogetherModel.UserNearByUserChangShow) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserNearByUserChangeShow(mark),
            object : RxRequestCallBack<BaseVO<List<UserVO>>>(mFragment.context) {
                override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

}
