package contract

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO

/**
 * Personal page contract: the profile, the first page of posts (onGetCommunityList) and later pages
 * (onGetMoreCommunity), follow state, topic info, chat permission and sharing.
 */
interface PersonalPageNewView : BaseView {
    fun onGetUserInfoSuc(userInfo: UserVO?)
    fun onGetUserInfoFail()
    fun showCommunityEmpty()
    fun onGetCommunityList(data: MutableList<MyCommunityObjectVo>)
    fun onGetMoreCommunity(data: MutableList<MyCommunityObjectVo>)
    fun onGetMoreCommunityFail()
    fun onFollowUser()
    fun onUnFollowUser()
    fun onUnFollowUserFail()
    fun onTagInfoSuc(vo: CommunityTagVO)
    fun onTagInfoFail()
    fun onUserBehaviorStateIMSuc(vo: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()
    fun onPostDynamicLikeSuc(index: Int)
    fun onShareCallBack(vo: ShareVO)
}
