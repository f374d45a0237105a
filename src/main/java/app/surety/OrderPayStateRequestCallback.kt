/*
 * Forwards order pay state results to an OrderPayStateCallback unchanged; the optional activity
 * goes to the RxRequestCallBack constructor.
 */
package app.surety

import androidx.fragment.app.FragmentActivity
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

class OrderPayStateRequestCallback(
    private val callBack: OrderPayStateCallback,
    activity: FragmentActivity?
) : RxRequestCallBack<BaseVO<OrderPayStateVo>>(activity) {

    override fun OnError(error: String) { callBack.onError(error) }

    /**
     * The whole BaseVO is passed on, so callers unwrap the pay state themselves.
     */
    override fun onSuccess(httpResult: BaseVO<OrderPayStateVo>) {
        callBack.onComplete(httpResult)
    }
}
