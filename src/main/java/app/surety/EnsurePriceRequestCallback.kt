/*
 * Forwards the string map returned by createEnsurePrice to a StringMapCallback; nullable arguments
 * are unwrapped with !!.
 */
package app.surety

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class EnsurePriceRequestCallback(private val callback: StringMapCallback) : RxRequestCallBack<BaseVO<kotlin.collections.Map<String, String>>>() {
    override fun OnError(s: String?) { callback.onError(s!!) }
    override fun onSuccess(vo: BaseVO<kotlin.collections.Map<String, String>>?) { callback.onComplete(vo!!) }
}
