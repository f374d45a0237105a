package com.fenlalor.app.ui.activity.payresult

import com.fenlalor.app.base.BaseView

/**
 * The order state arrives already unwrapped. A failure carries no error detail.
 */
interface PayResultView : BaseView {
    fun onOrderGetOrderSuc(data: Map<String, String>)
    fun onOrderGetOrderFail()

}
