/*
 * Declares the callbacks a comment screen implements for paged loading, counts, added and updated
 * comments, and a loading indicator with separate show and hide calls; page arguments and comment
 * data are nullable.
 */
package app.community.comment

import com.fenlalor.app.base.BaseView

import io.swagger.client.CommunityCommentVO

interface CommunityCommentView : BaseView {
    /**
     * 显示全部评论
     */
    fun showCommentsPage(page: Int?, pageSize: Int?, isRefresh: Boolean)
    /**
     * 无评论
     */
    fun showCommentEmpty()

    /**
     *   获取评论加载失败
     */
    fun onCommentsLoadFail()

    /**
     * 显示评论数
     */
    fun showCommentCount(total: Int?, count: Int?)

    fun showCommentAdded(data: CommunityCommentVO?)

    /**
     * 显示评论
     */
    fun showCommentUpdated(data: CommunityCommentVO?)

    /**
     * 评论为空
     */
    fun onCommentAdded()

    fun showCommentLoading()

    /**
     * 创建评论失败
     */
    fun onCommentFail()

    fun hideCommentLoading()
}
