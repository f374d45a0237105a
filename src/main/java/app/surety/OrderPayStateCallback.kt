/*
 * Receives an order pay state response or an error message.
 */
package app.surety

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

interface OrderPayStateCallback {
    fun onComplete(result: BaseVO<OrderPayStateVo>)
    fun onError(error: String)
}
