/*
 * Forwards order-detail results to an OrderProductDetailCallback, unwrapping both with !!, so a
 * null response or error message throws NullPointerException.
 */
package productorder

import com.fenlalor.bean.OrderProductVO
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

 internal class MyProductOrderDetailSubscriber(private val callback: OrderProductDetailCallback) : RxRequestCallBack<BaseVO<OrderProductVO>>() {
    override fun onSuccess(vo: BaseVO<OrderProductVO>?) {
        callback.onComplete(vo!!)
    }

    override fun OnError(error: String?) {
        callback.onError(error!!)
    }

}
