/*
 * Adapts an RxRequestCallBack for BaseVoListPartnerEvaluateVO to a PartnerEvaluateCallback,
 * passing the error string to onError and the whole response to onEvaluateLoaded unchanged.
 */
package app.partner.detail

import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.net.utils.RxRequestCallBack
import partner.PartnerEvaluateCallback

class EvaluateResultCallBack(
        private val callback: PartnerEvaluateCallback
) : RxRequestCallBack<BaseVoListPartnerEvaluateVO>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(vo: BaseVoListPartnerEvaluateVO) {
        callback.onEvaluateLoaded(vo)
    }
}
