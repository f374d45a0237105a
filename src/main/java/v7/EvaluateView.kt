package v7

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerEvaluateVO

/** The coach's reviews list: first page, next pages, and their failures. */
interface EvaluateView : BaseView {
    fun showFirstPage(result: List<PartnerEvaluateVO>?)
    fun showNextPage(result: List<PartnerEvaluateVO>?)
    fun onRefreshFailed()
    fun onLoadMoreFailed()
}
