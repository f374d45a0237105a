/*
 * Forwards RxRequestCallBack results for BaseVO<Any> to a CancelAccountCallBack unchanged: the
 * error text goes to onError and the wrapped response to onComplete.
 */
package app.setting.cancel

import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class CancelAccountResultCallBack(
        private val callback: CancelAccountCallBack
) : RxRequestCallBack<BaseVO<Any>>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<Any>) {
        callback.onComplete(httpResult)
    }

}
