/*
 * Receives the full BaseVO wrapping a list of PartnerVO, or the error text.
 */
package practice.partner

import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

interface PartnerListCallback {
    fun onComplete(result: BaseVO<List<PartnerVO>>)

    fun onError(error: String)
}
