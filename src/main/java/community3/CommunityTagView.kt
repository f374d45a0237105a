/*
 * View contract for showing community tag lists and more tags, an empty state, and hiding the
 * loading indicator.
 */
package community3

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityTagVO

interface CommunityTagView : BaseView {
    fun hideCommunityLoading()
    fun showCommunityEmpty()
    fun showCommunityTags(body: List<CommunityTagVO>)
    fun showMoreCommunityTags(body: List<CommunityTagVO>)

}
