/*
 * Forwards paged order list results to a ProductOrderListCallback; !! makes a null response or
 * error message throw NullPointerException.
 */
package productorder

import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

 internal class ProductOrderListSubscriber(private val callback: ProductOrderListCallback) : RxRequestCallBack<BaseVO<MutableList< ProductOrderVO>>>() {
    override fun onSuccess(vo: BaseVO<MutableList<ProductOrderVO> >?) {
        callback.onComplete(vo!!)
    }

    override fun OnError(error: String?) {
        callback.onError(error!!)
    }

}
