/*
 * Screen contract for specials: nullable list and detail data, detail shown fresh or on refresh,
 * plus load-more failure and hiding loading.
 */
package special

import com.fenlalor.app.base.BaseView
import io.swagger.client.SpecialDetailVO
import io.swagger.client.CommunitySpecialVO

interface SpecialView : BaseView {

    fun onLoadMoreFailed()

    fun hideLoading()

    fun showSpecialList(specials: CommunitySpecialVO?)

    fun showSpecialDetail(data: SpecialDetailVO?)

    fun showSpecialDetailRefresh(data: SpecialDetailVO?)
}
