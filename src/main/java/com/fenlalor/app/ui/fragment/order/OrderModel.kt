/*
 * Declares two asynchronous order calls, a paged partner-order list filtered by state and an order
 * state update, each answering through its own callback.
 */
package com.fenlalor.app.ui.fragment.order

import io.swagger.client.OrderListVO
import io.swagger.client.base.BaseVO

interface OrderModel {
    /**
     * page and size pick the page, and state filters which orders are listed.
     */
    fun getOrderPartnerList(state: Int, page: Int, size: Int, callBack: OrderListCallBack)

    fun postOrderPartnerUpDataState(orderId: String, state: Int, callBack: OrderApplyCallBack)

    interface OrderApplyCallBack {
        fun onError(error: String)

        // The state update returns no typed payload, hence BaseVO<Any>.
        fun onComplete(mData: BaseVO<Any>)

    }


    interface OrderListCallBack {
        fun onError(error: String)

        fun onComplete(mData: BaseVO<List<OrderListVO>>)
    }
}
