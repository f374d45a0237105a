package ordermodel

import app.order.OrderModule

/** The partner order screen's model: the user order actions (cancel, delete, detail) plus the partner's state change. */
interface OrderModel : com.fenlalor.app.ui.activity.order.OrderModel {
    fun updateOrderState(orderId: String, state: Int, callBack: OrderModule.OrderUpdateCallback)
}
