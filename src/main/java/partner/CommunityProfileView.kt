/*
 * Declares the results a community profile screen can receive, from user, tag, course and
 * evaluation loads to follow changes, sharing, likes and list pages.
 */
package partner

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO

import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.UserVO

/**
 * Profile screen contract in which most requests pair a Suc callback with a Fail callback.
 */
interface CommunityProfileView : BaseView {
    fun onGetUserInfoSuc(userVO: UserVO?)
    fun onGetUserInfoFail()
    fun onTagInfoSuc(communityTagVO: CommunityTagVO)
    fun onTagInfoFail()
    fun onGetPinkeSuc(pageCourseListVO: List<PageCourseListVO>?)
    fun onGetPinkeFail()

    /**
     * Unlike the other list callbacks, this list is non-nullable.
     */
    fun onGetEvalute(pageCourseListVO: List<PartnerEvaluateVO>)
    fun onGetEvaluteFail()
    /**
     * Follow and unfollow carry no data and have no failure callback.
     */
    fun onFollowUser()
    fun onUnFollowUser()

    fun onShareCallBack(shareinfo: ShareVO?)
    fun onPostDynamicLikeSuc(pos: Int )

    fun onGetFristListSuc(firstList: MutableList<CommunityActivityVO>?)
    fun onGetFristListFail()

    fun onUserBehaviorStateIMSuc(stateVO: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()

    /**
     * onFirstListSuc and onMoreListSuc take the same MyCommunityObjectVo element type, separate
     * from the CommunityActivityVO list above.
     */
    fun onFirstListSuc(list: List<MyCommunityObjectVo>?)
    fun onFirstListFail()

    fun onMoreListSuc(list: List<MyCommunityObjectVo>?)
    fun onMoreListFail()
}
