package la

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerServiceVO

/**
 * View contract of the service picker: the loaded services, or the empty state on failure.
 */
interface SelectServiceView : BaseView {
    fun showServiceList(info: List<PartnerServiceVO>)
    fun showEmptyState()
}
