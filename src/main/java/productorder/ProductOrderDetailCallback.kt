/*
 * Receives a ProductOrderVO detail response or an error message.
 */
package productorder

import com.fenlalor.bean.ProductOrderVO

import io.swagger.client.base.BaseVO

interface ProductOrderDetailCallback {
    fun onComplete(result: BaseVO<ProductOrderVO>)
    fun onError(error: String)
}
