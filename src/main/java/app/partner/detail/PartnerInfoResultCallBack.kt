/*
 * Bridges RxRequestCallBack results for BaseVoPartnerVO to a PartnerInfoCallBack, passing the
 * error string and the response object through without inspecting them.
 */
package app.partner.detail

import com.fenlalor.bean.BaseVoPartnerVO
import com.fenlalor.net.utils.RxRequestCallBack

class PartnerInfoResultCallBack(
        private val callback: PartnerInfoCallBack
) : RxRequestCallBack<BaseVoPartnerVO>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(vo: BaseVoPartnerVO) {
        callback.onPartnerInfo(vo)
    }
}
