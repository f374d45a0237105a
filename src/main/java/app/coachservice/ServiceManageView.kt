/*
 * Declares the hooks of the service list screen: the list, a deletion by Int id, a status change
 * keyed by String id, and hiding loading.
 */
package app.coachservice

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerServiceVO

interface ServiceManageView : BaseView {
    fun hideLoading()
    fun onGetServiceList(swagger: List<PartnerServiceVO>)
    fun onDeleteSuccess(id: Int)
    fun onServiceStatusChanged(itemId: String, offline: Int)
}
