/*
 * Screen hooks for the follow list: loading and empty states, followed and fan lists, follow
 * results, and unfollow success or failure.
 */
package app.follow

import com.fenlalor.app.base.BaseView
import io.swagger.client.FollowUserVO
import io.swagger.client.UserVO

    interface FollowListView : BaseView {
        fun showLoadingView()
        fun showFollowList(list: List<FollowUserVO>?)
        fun showFanList(list: List<FollowUserVO>?)
        fun showEmptyView()
        fun onFollowUserResult(user: UserVO?)
        fun onDeleteUserFollowUserSuc(i: Int)
        fun onDeleteUserFollowUserFail()
    }
