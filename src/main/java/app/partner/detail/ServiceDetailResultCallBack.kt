/*
 * Adapts RxRequestCallBack for BaseVO<PartnerServiceVO> to a PartnerServiceCallBack. The wrapped
 * response goes to onComplete as is, so unwrapping the BaseVO is left to the receiver.
 */
package app.partner.detail

import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

class ServiceDetailResultCallBack(
        private val callback: PartnerServiceCallBack
) : RxRequestCallBack<BaseVO<PartnerServiceVO>>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(vo: BaseVO<PartnerServiceVO>) {
        callback.onComplete(vo)
    }
}
