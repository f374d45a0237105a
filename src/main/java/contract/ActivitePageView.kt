package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.ActiviteType

/**
 * View contract of the community activity page: the activity types become its tabs.
 */
interface ActivitePageView : BaseView {
    fun onActivitesLoaded(data: List<ActiviteType>)
    fun initTabs()
}
