/*
 * Receives the outcome of a coach SKU load: the wrapped SKU VO or an error message.
 */
package app.coachservice

import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.base.BaseVO

interface CoachSkuCallback {
    fun onComplete(result: BaseVO<PartnerServiceTeachSkuAndImgVO>)
    fun onError(error: String)
}
