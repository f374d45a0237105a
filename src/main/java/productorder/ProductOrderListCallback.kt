/*
 * Receives a page of product orders as a BaseVO list, or an error string.
 */
package productorder

import com.fenlalor.bean.ProductOrderVO

import io.swagger.client.base.BaseVO

interface ProductOrderListCallback {

    fun onComplete(result: BaseVO<MutableList<ProductOrderVO>>)
    fun onError(error: String)
}
