/*
 * Queries the payment state of an activity order for SignActiviteDialog through the Api service
 * and relays the outcome to an OrderCallback.
 */
package com.fenlalor.community.dialog

import callback.OrderCallback

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

class PayResultModelImp(dialog: SignActiviteDialog) : BaseModule(dialog) {

    fun getOrderGetOrderState(oId: String, callback: OrderCallback) {
    }

    /**
     * On success the server's BaseVO is passed to onComplete unchanged. A failure reaches onError
     * as a plain string.
     */
    fun getOrderGetActiviteOrderState(oId: String,callBack: OrderCallback) {
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getOrderGetActiviteOrderState(orderId = oId),object : RxRequestCallBack<BaseVO<OrderPayStateVo>>() {
            override fun OnError(error: String) {
                callBack.onError(error)
            }

            override fun onSuccess(httpResult: BaseVO<OrderPayStateVo>) {
                callBack.onComplete(httpResult)
            }
        })
    }
}
