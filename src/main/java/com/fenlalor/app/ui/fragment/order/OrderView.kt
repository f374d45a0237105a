/*
 * Receives the partner-order screen's results: a state change applied to an order, and the first
 * or a later page of orders, each with a failure callback.
 */
package com.fenlalor.app.ui.fragment.order

import com.fenlalor.app.base.BaseView

import io.swagger.client.OrderListVO

interface OrderView : BaseView {
    /**
     * Success carries the position and the state along with the confirmation.
     */
    fun onOrderApplySuc(position: Int, state: Int)
    fun onOrderApplyFail()

    fun onGetOrderPartnerListMoreSuc(data: List<OrderListVO>)
    fun onGetOrderPartnerListMoreFail()

    fun onGetOrderPartnerListFirstSuc(data: List<OrderListVO>)
    fun onGetOrderPartnerListFirstFail()

}
