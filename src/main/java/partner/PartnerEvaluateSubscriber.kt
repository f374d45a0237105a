/*
 * Forwards RxRequestCallBack results to a PartnerEvaluateCallback.
 */
package partner

import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.net.utils.RxRequestCallBack

internal class PartnerEvaluateSubscriber(private val callback: PartnerEvaluateCallback) : RxRequestCallBack<BaseVoListPartnerEvaluateVO>() {
    override fun onSuccess(data: BaseVoListPartnerEvaluateVO?) {
        // A null result or error message throws NullPointerException at !! instead of reaching the
        // callback.
        callback.onEvaluateLoaded(data!!)
    }

    override fun OnError(error: String?) {
        callback.onError(error!!)
    }
}
