package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.DynamicVO

/** The following feed: first page, later pages, their failures and a like's success at a row. */
interface AttentView : BaseView {
    fun showRefreshedList(dynamicList: List<DynamicVO>?)
    fun appendList(dynamicList: List<DynamicVO>?)
    fun showNetworkError()
    fun onLoadFailed()
    fun onPostDynamicLikeSuc(position: Int)
}
