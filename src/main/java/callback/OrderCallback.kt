package callback

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

/**
 * Result of an order-state query: the whole reply, or the error text.
 */
interface OrderCallback {
    fun onComplete(mData: BaseVO<OrderPayStateVo>)
    fun onError(error: String)
}
