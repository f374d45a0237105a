package channel

import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

/** Result of one page of the home page's partner list. */
interface PartnerCallback {
    fun onComplete(vo: BaseVO<List<PartnerVO>>?)
    fun onError(s: String?)
}
