package listener

import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

/** The coach's selected services (partner select), or the error text. */
interface PartnerSelectCallBack {
    fun onComplete(result: BaseVO<List<PartnerManageVO>>)
    fun onError(error: String)
}
