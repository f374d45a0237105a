/*
 * Forwards ensure price list results to an EnsurePriceListCallback, unwrapping both nullable
 * arguments with !!, so null throws.
 */
package app.surety

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.EnsurePriceVO
import io.swagger.client.base.BaseVO

class EnsurePriceListRequestCallback(private val callback: EnsurePriceListCallback) : RxRequestCallBack<BaseVO<List<EnsurePriceVO>>>() {
    override fun OnError(s: String?) { callback.onError(s!!) }
    override fun onSuccess(vo: BaseVO<List<EnsurePriceVO>>?) { callback.onComplete(vo!!) }
}
