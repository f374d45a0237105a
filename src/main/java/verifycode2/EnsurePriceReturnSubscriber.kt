package verifycode2

import com.fenlalor.net.callback.RxRequestCallBack

import io.swagger.client.base.BaseVO

/**
 * Extends RxRequestCallBack from com.fenlalor.net.callback, not the com.fenlalor.net.utils one used by the
 * other subscribers.
 */
internal class EnsurePriceReturnSubscriber(private val callback: EnsurePriceReturnCallback) : RxRequestCallBack<BaseVO<Any>>() {
    override fun onSuccess(vo: BaseVO<Any>?) {

        callback.onComplete(vo!!)
    }

    override fun OnError(error: String?) {

        callback.onError(error!!)
    }

}
