/*
 * Declares what a discover screen must render: banners, articles, followed and recommended
 * dynamics, user info, behaviour state and partner-apply results, plus refresh, loading, empty and
 * no-more-data states.
 */
package app.discover

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO

import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.UserVO

interface DiscoverView : BaseView {
    fun hideRefresh()
    fun showEmptyState()
    /**
     * Apart from the Int positions, every parameter in this interface is nullable, so
     * implementations must handle null as well as empty lists.
     */
    fun showBanners(banners: List<BannerVO>?)
    fun showArticles(articles: List<ArticleVO>?)
    fun showBehaviorState(state: UserBehaviorStateVO?)
    fun showUserInfo(user: UserVO?)
    fun showFollowDynamics(dynamics: List<DynamicVO>?)
    fun hideDynamicLoading()
    fun showRecommendDynamics(dynamics: List<DynamicVO>?)
    fun showNoMoreData()
    fun showUserApplyPartner(result: UserApplyPartnerVO?)
    fun onPostDynamicLikeSuc(position: Int)
    fun updateUserFollowState(item: UserVO?, position: Int)
    fun onRefreshDone()
}
