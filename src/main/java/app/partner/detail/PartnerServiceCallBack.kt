/*
 * Receiver for a service detail load: the BaseVO-wrapped PartnerServiceVO, or an error message.
 */
package app.partner.detail

import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

interface PartnerServiceCallBack {
    fun onComplete(result: BaseVO<PartnerServiceVO>)
    fun onError(error: String)
}
