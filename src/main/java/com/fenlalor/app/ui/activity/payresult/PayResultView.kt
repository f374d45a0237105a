/*
 * Defines the payment result screen's callbacks, one success with payment state and one failure.
 */
package com.fenlalor.app.ui.activity.payresult

import com.fenlalor.app.base.BaseView
import io.swagger.client.OrderPayStateVo

interface PayResultView : BaseView {
    fun onOrderGetOrderSuc(data: OrderPayStateVo)
    fun onOrderGetOrderFail()

}
