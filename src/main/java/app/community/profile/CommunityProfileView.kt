/*
 * Declares BaseView callbacks for first and further pages of community items, user info, tag info,
 * following, behavior state, likes and sharing.
 */
package app.community.profile

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO

interface CommunityProfileView : BaseView {
    fun showCommunityEmpty()
    fun onGetCommunityList(dynamics: List<MyCommunityObjectVo>)
    fun onFollowUser()
    fun onFollowUserFail()
    fun onUnFollowUser()
    fun onGetUserInfoFail()
    fun onGetUserInfoSuc(userInfo: UserVO)
    fun onTagInfoSuc(vo: CommunityTagVO)
    fun onTagInfoFail()
    fun onGetMoreCommunity(dynamics: List<MyCommunityObjectVo>)
    fun onGetMoreCommunityFail()

    /**
     * Only this callback takes a nullable value; the lists, user, tag and share results are
     * non-null.
     */
    fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()
    fun onPostDynamicLikeSuc(type: Int)
    fun onShareCallBack(result: ShareVO)

}
