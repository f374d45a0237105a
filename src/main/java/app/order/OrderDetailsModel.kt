package app.order

import io.swagger.client.OrderListV3VO
import io.swagger.client.base.BaseVO

/**
 * The user's orders (order/user/list/v3 by state and type), and the actions on one order that reply
 * with a bare BaseVO: confirm completion (loadDetail) and delete.
 */
interface OrderDetailsModel {
    fun loadDetail(orderId: String, callBack: DetailsCallBack)

    fun requestDeleteOrder(orderId: String, callBack: DetailsCallBack)

    fun requestOrderUserList(orderType: String?, type: String, page: Int, pageSize: Int, callBack: OrderListCallback)

    interface DetailsCallBack {
        fun onComplete(vo: BaseVO<Any>?)
        fun onError(s: String?)
    }

    interface OrderListCallback {
        fun onComplete(mData: BaseVO<List<OrderListV3VO>>)
        fun onError(error: String)
    }
}
