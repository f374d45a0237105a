/*
 * Passes product order detail results to a ProductOrderDetailCallback; the !! calls make a null
 * response or error message throw NullPointerException.
 */
package productorder

import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

 internal class ProductOrderDetailSubscriber(private val callback: ProductOrderDetailCallback) : RxRequestCallBack<BaseVO<ProductOrderVO>>() {
    override fun onSuccess(vo: BaseVO<ProductOrderVO>?) {

        callback.onComplete(vo!!)
    }

    override fun OnError(error: String?) {

        callback.onError(error!!)
    }

}
