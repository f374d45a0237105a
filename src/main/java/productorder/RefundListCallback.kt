/*
 * Receives a list of RefundformVO records or an error string.
 */
package productorder

import com.fenlalor.bean.RefundformVO

import io.swagger.client.base.BaseVO

interface  RefundListCallback {

    fun onComplete(result: BaseVO<MutableList<RefundformVO>>)
    fun onError(error: String)
}
