/*
 * Lists the results a tag page view receives: tag details, the first and later pages of posts, a
 * like, user info, follow and unfollow outcomes, and share data. Success calls for likes and
 * follows carry an Int position.
 */
package app.community.tag

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO

interface CommunityTagView : BaseView {
    //标签详情
    fun onTagInfoSuc(tagVO: CommunityTagVO?)

    fun onTagInfoFail()

    //获取帖子数据
    fun onGetFristListSuc(list: List<CommunityObjectVo>)

    fun onGetMoreListSuc(list: List<CommunityObjectVo>)

    fun onGetFristListFail()

    fun onGetMoreListFail()

    fun onPostDynamicLikeSuc(position: Int)

    //用户信息
    fun onUserInfoSuc(userVO: UserVO?)


    //关注用户
    fun onPostUserFollowUserSuc(position: Int)

    fun onPostUserFollowUserFail()

    fun onDeleteUserFollowUserSuc(position: Int)

    fun onDeleteUserFollowUserFail()

    fun onShareCallBack(shareVO: ShareVO?)
}
