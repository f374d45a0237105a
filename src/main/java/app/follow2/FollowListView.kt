/*
 * Declares follow screen hooks: success by user id or failure for both follow and unfollow, fans
 * and follow lists of FollowUserVO, a UserVO, an empty list, and hiding loading.
 */
package app.follow2

import com.fenlalor.app.base.BaseView
import io.swagger.client.FollowUserVO
import io.swagger.client.UserVO

interface FollowListView : BaseView {
    fun onPostUserFollowUserSuc(userId: Int)
    fun onPostUserFollowUserFail()
    fun onDeleteUserFollowUserSuc(userId: Int)
    fun onDeleteUserFollowUserFail()
    fun hideLoading()
    fun onGetListEmpty()
    fun onGetFansList(list: List<FollowUserVO>)
    fun onGetUserInfo(user: UserVO)
    fun onGetFollowList(list: List<FollowUserVO>)

}
