/*
 * Both public methods build an order-state request on the Api service and pass it to the private
 * load. load subscribes the request through addActSubscribe and forwards either the reply or the
 * error text to the same OrderCallback.
 */
package model

import callback.OrderCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.reactivex.Observable
import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

/** Pay state of an order (lesson/site fee) or of an event order, for the pay-success page. */
class OrderModel(activity: BaseActivity<*, *>) : BaseModule(activity) {

    fun getOrderGetOrderState(oId: String, callback: OrderCallback) =
        load(HttpUtils.getInstance().getService(Api::class.java).getOrderGetOrderState(oId), callback)

    /**
     * This works like the order variant but uses the event order endpoint, and its parameter is
     * passed by the name orderId.
     */
    fun getOrderGetActiviteOrderState(oId: String, callback: OrderCallback) =
        load(HttpUtils.getInstance().getService(Api::class.java).getOrderGetActiviteOrderState(orderId = oId), callback)

    private fun load(call: Observable<BaseVO<OrderPayStateVo>>, callback: OrderCallback) {
        // The RxRequestCallBack is built with mActivity. The whole BaseVO, code and msg included,
        // reaches onComplete unread.
        addActSubscribe(call, object : RxRequestCallBack<BaseVO<OrderPayStateVo>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<OrderPayStateVo>) = callback.onComplete(httpResult)
            override fun OnError(error: String) = callback.onError(error)
        })
    }
}
