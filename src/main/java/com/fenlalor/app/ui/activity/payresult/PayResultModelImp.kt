/*
 * Implements the payment-state request. It registers the Api Observable with BaseModule's
 * addActSubscribe and forwards the RxRequestCallBack outcome, unchanged, to the caller's
 * PayResultCallBack.
 */
package com.fenlalor.app.ui.activity.payresult

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

class PayResultModelImp(activity: PayResultActivity) : BaseModule(activity), PayResultModel {

    override fun getOrderGetOrderState(oId: String, callBack: PayResultModel.PayResultCallBack) {
        // The request callback is built with mActivity from BaseModule, and the subscription goes
        // through addActSubscribe and is not held here.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOrderGetOrderState(oId), object : RxRequestCallBack<BaseVO<OrderPayStateVo>>(mActivity) {
            // The full BaseVO envelope is passed on, so the caller must inspect its contents
            // itself.
            override fun onSuccess(httpResult: BaseVO<OrderPayStateVo>) {
                callBack.onComplete(httpResult)
            }

            // OnError with a capital O is the method RxRequestCallBack defines, and its message
            // goes to the caller as it is.
            override fun OnError(error: String) {
                callBack.onError(error)
            }
        })
    }

}
