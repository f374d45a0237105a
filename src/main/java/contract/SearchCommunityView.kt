package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.CommunityTagVO

/**
 * View contract of the community search screen: hot words and the topic suggestions.
 */
interface SearchCommunityView : BaseView {
    fun onHotSearchSuc(data: List<CommunityHotSearchVO>)
    fun hideHotLayout()
    fun onTagRefresh(info: List<CommunityTagVO>)
    fun onTagSuc(info: List<CommunityTagVO>)
    fun onError()
    fun onEmptyTags()
}
