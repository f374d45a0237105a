/*
 * Declares a callback-based request for an order's payment state. The nested callback receives
 * either the whole BaseVO response or an error string.
 */
package com.fenlalor.app.ui.activity.payresult

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

interface PayResultModel {
    fun getOrderGetOrderState(oId: String, callBack: PayResultCallBack)
    interface PayResultCallBack {
        fun onComplete(mData: BaseVO<OrderPayStateVo>)
        fun onError(error: String)
    }
}
