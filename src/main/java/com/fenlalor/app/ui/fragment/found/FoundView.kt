/*
 * Screen callbacks for banners, articles, partner application status, first and further pages of
 * dynamics, likes, user info and the latest behavior state. The like callback gets a list position
 * rather than server data, so the caller must remember which item was liked.
 */
package com.fenlalor.app.ui.fragment.found

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.ArticleVO
import io.swagger.client.BannerVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.UserVO

interface FoundView : BaseView {
    // banner
    fun onGetBannerSuc(data: List<out BannerVO>)
    fun onGetBannerFail()

    //文章列表
    fun onGetArticleListSuc(data: List<out ArticleVO>)
    fun onGetArticleListFail()

    //教练申请状态
    fun onGetUserApplyPartner(data: UserApplyPartnerVO)

    // 第一页动态请求列表
    fun onGetDynamicListFristSuc(data: List<out DynamicVO>)
    fun onGetDynamicListFristFail()

    //加载动态更多
    fun onGetDynamicListMoreSuc(data: List<out DynamicVO>)
    /**
     * Dynamics have separate first-page and more-page callbacks, so a failure while loading more
     * is reported apart from a failed first load.
     */
    fun onGetDynamicListMoreFail()

    // 点赞
    fun onPostDynamicLikeSuc(position: Int)

    // 查看别人的信息
    fun onOtherUserInfo(data: UserVO)

    //获取用户信息
    fun onUserInfo(data: UserVO, linktype: Int)

    //最新状态
    fun onUserBehaviorStateDynamicSuc(data: UserBehaviorStateVO)
    fun onUserBehaviorStateDynamicFail()
}
