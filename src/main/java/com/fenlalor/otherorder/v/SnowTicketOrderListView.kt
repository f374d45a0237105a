/*
 * Callbacks through which a snow ticket order view receives the first page or further pages of
 * OrderListV3VO orders, or learns that loading failed.
 */
package com.fenlalor.otherorder.v

import com.fenlalor.app.base.BaseView

import io.swagger.client.OrderListV3VO

interface SnowTicketOrderListView : BaseView {
    fun onOrderListFirstSuc(data: List<OrderListV3VO>?)
    fun onOrderListFirstFail()
    fun onOrderListMoreSuc(data: List<OrderListV3VO>?)
    fun onOrderListMoreFail()
}
