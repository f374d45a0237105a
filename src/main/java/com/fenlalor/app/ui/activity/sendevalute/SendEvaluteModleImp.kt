/*
 * Sends an order evaluation body through the Api service and registers the request with
 * addActSubscribe. The response wrapper or error string is forwarded unchanged to the caller's
 * callback.
 */
package com.fenlalor.app.ui.activity.sendevalute

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

/**
 * Unlike AccountSecurityModelImp, this passes the activity to BaseModule without a cast.
 */
class SendEvaluteModleImp(activity: SendEvaluteActivity) : BaseModule(activity), SendEvaluteModle {

    override fun postOrderEvaluate(body: PartnerEvaluateVO, callback: SendEvaluteModle.SendEvaluteCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postOrderEvaluate(body),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            }
        )
    }
}
