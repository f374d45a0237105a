/*
 * Sets out what the essay details screen must do. It shows the article, its author and the
 * comments, updates praise and comment counts, and shows or hides the follow, comment, share and
 * report states. showUserInfo, showCommentList and updateCounts accept nulls, so each
 * implementation has to handle a missing author, comment page or count.
 */
package community2

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.CommentPVo
import io.swagger.client.CommunityVo
import io.swagger.client.UserVO

interface EssayDetailsView : BaseView {
    fun showLoading12()

    /**
     * 显示文章内容
     */
    fun showCommunityDetail(vo: CommunityVo)

    /**
     * 显示用户信息
     */
    fun showUserInfo(vo: UserVO?)

    /**
     * 关注用户成功
     */
    fun showFollowSuccess()

    /**
     * 隐藏关注控件
     */
    fun hideFollowLoading()

    /**
     * 显示评论中的提示
     */
    fun showCommentSuccess()

    /**
     * 隐藏发表评论按钮
     */
    fun hideCommentLoading()

    /**
     * 更新点赞数和评论数
     */
    fun updateCounts(praiseCount: Int?, commentCount: Int?)

    fun showEmptyComments()


    /**
     * 关注用户
     */
    fun onFollowUser()

    /**
     * 取消关注用户
     */
    fun onUnFollowUser()

    /**
     * 显示评论列表
     */
    fun showCommentList(
            vo: CommentPVo?)

    fun updatePraiseState(praiseCount: Int?, operation: Int?, tag: Boolean)

    /**
     * 隐藏评论列表
     */
    fun hideCommentList()

    fun showShareDialog(share: ShareVO, id: Int)
    fun showShareSuccess()
    fun addComment(vo: CommentPVo)
    fun hideShareDialog()
    fun showReportDialog()
    fun onPostDynamicLikeSuc(position: Int)
    fun onLikeCommentError()
}
