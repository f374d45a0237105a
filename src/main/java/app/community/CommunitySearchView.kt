/*
 * Declares search screen hooks: the first page and further pages as SearchCommunityObjectVo, an
 * empty result, and hiding loading.
 */
package app.community

import com.fenlalor.app.base.BaseView
import io.swagger.client.SearchCommunityObjectVo

interface CommunitySearchView : BaseView {
    fun onGetMoreCommunity(list: SearchCommunityObjectVo)
    fun hideLoading()
    fun onSearchEmpty()
    fun onGetFirstCommunity(list: SearchCommunityObjectVo)
}
