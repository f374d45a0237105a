/*
 * Turns the result of one page of a community comment request into calls on the presenter's view,
 * picking the call by whether pageNo is 1.
 */
package com.fenlalor.community.ui.activity.essay

import com.fenlalor.community.model.CommentModel
import io.swagger.client.CommentPVo
import io.swagger.client.base.BaseVO

class CommunityCommentCallBack(private val pageNo: Int,
                               private val presenter: EssayDetailsPresenter)
    : CommentModel.CommunityCommentListCallBack {
    override fun onError(s: String?) {
        presenter.view.showMessage(s.orEmpty())
        if (pageNo == 1) {
            presenter.view.showFollowSuccess()
        } else {
            presenter.view.hideShareDialog()
        }
    }

    override fun onComplete(vo: BaseVO<CommentPVo>?) {

        // A null response and any code other than 200 or 401 both go to onError, so the message is
        // shown before the page-dependent view call.
        if (vo == null) {
            onError("服务器错误")
        } else if (vo.code == 200) {
            if (pageNo == 1) {
                presenter.view.addComment(vo.data)
            } else {
                presenter.view.showCommentList(vo.data)
            }

        } else if (vo.code == 401) {
            presenter.view.show401()
        } else {
            onError(vo.msg)
        }

    }
}
