/*
 * Forwards price-return results to an EnsurePriceReturnCallback; a null response or error message
 * throws NullPointerException at !!.
 */
package verifycode2

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

internal class EnsurePriceReturnSubscriber(private val callback: EnsurePriceReturnCallback) : RxRequestCallBack<BaseVO<Any>>() {
    override fun onSuccess(vo: BaseVO<Any>?) {

        callback.onComplete(vo!!)
    }

    override fun OnError(error: String?) {

        callback.onError(error!!)
    }

}
