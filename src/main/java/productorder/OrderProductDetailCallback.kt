/*
 * Receives a product order detail response or an error string.
 */
package productorder

import com.fenlalor.bean.OrderProductVO

import io.swagger.client.base.BaseVO

interface OrderProductDetailCallback {
    fun onComplete(result: BaseVO<OrderProductVO>)
    fun onError(error: String)
}
