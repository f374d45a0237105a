/*
 * Declares the screen operations that code driving a dynamic-detail page can call: showing the
 * loaded item, comment states and counts, loading indicators, follow and unfollow results, the
 * delete outcome, the share dialog, and updates to like state and counts. It also declares
 * separate failure hooks for server, comment, like and user-info errors, and redeclares
 * showLoading from BaseView as an override.
 */
package app.dynamic

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.CommentPVo
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO

interface DynamicView : BaseView {
    fun showDynamicDetail(dynamic: DynamicVO)
    fun showCommentError()
    fun showEmptyComments()
    fun showCommentCount(count: Int)
    override fun showLoading()
    fun hideLoading()
    fun onUnFollowUser()
    fun onFollowUser()
    fun showDeleteSuccess()
    fun showDeleteFail()
    fun showShareDialog(share: ShareVO?, platForm: Int)
    fun showLikeError()
    fun updateCounts(likeCount: Int?, commentCount: Int?)
    fun onCommentAdded(comment: CommentPVo?)
    fun onCommentRemoved(comment: CommentPVo?)
    fun updateLikeState(count: Int?, position: Int?, likeState: Boolean)
    fun onFollowUserResult(user: UserVO?)
    fun showServerError()
    fun onCommentFail()
    fun showLikeCommentFail()
    fun showLikeDynamicFail()
    fun showUserInfoFail()
}
