/*
 * Receives the order screen's results: the first page and later pages of orders reported apart,
 * plus the outcome of confirming an order complete.
 */
package com.fenlalor.app.ui.fragment.order

import com.fenlalor.app.base.BaseView

import io.swagger.client.OrderListVO

interface FOrderView : BaseView {
    fun onOrderListMoreFail()
    fun onOrderListMoreSuc(data: MutableList<OrderListVO>)

    fun onOrderListFirstFail()
    fun onOrderListFirstSuc(data: MutableList<OrderListVO>)

    fun onUserConfirmCompleteFail()
    fun onUserConfirmCompleteSuc(position: Int)
}
