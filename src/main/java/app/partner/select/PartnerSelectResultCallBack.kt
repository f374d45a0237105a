/*
 * Adapts RxRequestCallBack for a BaseVO-wrapped PartnerManageVO list to a PartnerSelectCallBack,
 * passing errors and the wrapped list straight through.
 */
package app.partner.select

import androidx.fragment.app.FragmentActivity
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO
import listener.PartnerSelectCallBack

/**
 * Unlike the other adapters shown, this one hands a nullable FragmentActivity to the
 * RxRequestCallBack constructor.
 */
class PartnerSelectResultCallBack(
        private val callback: PartnerSelectCallBack,
        activity: FragmentActivity?
) : RxRequestCallBack<BaseVO<List<PartnerManageVO>>>(activity) {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<List<PartnerManageVO>>) {
        callback.onComplete(httpResult)
    }
}
