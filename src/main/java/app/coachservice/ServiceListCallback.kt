/*
 * Receives a partner service list load: a BaseVO of PartnerServiceVO items or an error.
 */
package app.coachservice

import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

interface ServiceListCallback {
    fun onComplete(result: BaseVO<List<PartnerServiceVO>>)
    fun onError(error: String)
}
