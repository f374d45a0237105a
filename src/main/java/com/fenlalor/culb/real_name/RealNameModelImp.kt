/*
 * Implements RealNameModel on top of the Api3 service obtained from HttpUtils. Each method builds
 * its request and passes it to addActSubscribe from BaseModule together with an RxRequestCallBack.
 * That callback forwards the response to onComplete and the error text to onError of the caller's
 * callback.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.api3.Api3
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.RealNameAuthVO
import io.swagger.client.base.BaseVO

class RealNameModelImp(activity: RealNameActivity) : BaseModule(activity), RealNameModel {

    override fun getUserRealNameAuth(callback: RealNameModel.GetUserRealNameAuthCallBack) {
        val subscribe = HttpUtils.getInstance().getService(Api3::class.java).getUserRealNameAuth()

        addActSubscribe(subscribe, object : RxRequestCallBack<BaseVO<RealNameAuthVO>>() {
            override fun onSuccess(vo: BaseVO<RealNameAuthVO>?) {
                callback.onComplete(vo!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }

        })
    }

    override fun postUserRealNameAuth(
        body: RealNameAuthVO,
        callback: RealNameModel.PostUserRealNameAuthCallBack
    ) {
        // The body is posted exactly as the activity built it; this method checks none of its
        // fields.
        val subscribe = HttpUtils.getInstance().getService(Api3::class.java).postUserRealNameAuth(body)

        addActSubscribe(subscribe, object : RxRequestCallBack<BaseVO<Any>>() {
            override fun onSuccess(vo: BaseVO<Any>?) {
                callback.onComplete(vo!!)
            }

            override fun OnError(s: String?) {
                callback.onError(s!!)
            }

        })
    }
}
