/*
 * Forwards ensure fee config results to an EnsureFeeConfigCallback; both arguments are unwrapped
 * with !!, so a null value throws.
 */
package app.surety

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.base.BaseVO

class EnsureFeeConfigRequestCallback(
    private val callback: EnsureFeeConfigCallback
) : RxRequestCallBack<BaseVO<EnsureFeeConfigVo>>() {
    override fun OnError(s: String?) { callback.onError(s!!) }
    override fun onSuccess(vo: BaseVO<EnsureFeeConfigVo>?) { callback.onComplete(vo!!) }
}
