package app.order

import io.swagger.client.OrderListVO
import io.swagger.client.base.BaseVO

/**
 * 订单模块功能接口
 */
interface OrderModule {
    /**
     * 更新订单状态
     */
    fun updateOrderState(orderId: String, state: Int, callback: OrderUpdateCallback)
    
    /**
     * 更新订单状态回调接口
     */
    interface OrderUpdateCallback {
        fun onComplete(vo: BaseVO<Any>)
        // OrderModuleImpl applies !! first, so null never arrives from there.
        fun onError(error: String)
    }
    
    /**
     * 订单列表回调接口
     */
    interface OrderListCallback {
        fun onComplete(vo: BaseVO<List<OrderListVO>>)
        fun onError(error: String)
    }
}
