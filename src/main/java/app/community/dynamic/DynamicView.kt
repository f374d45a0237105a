/*
 * Declares, on top of BaseView, the callbacks that report detail, like, delete, follow, comment,
 * share and partner-service outcomes to its implementer.
 */
package app.community.dynamic

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.CommentPVo
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO

interface DynamicView : BaseView {
    fun updateLikeStatus(isLike: Boolean)
    fun showDynamicEmpty()
    fun hideDynamicLoading()
    fun onPostLikeSuc()
    fun onGetDetailFail()
    fun onPostLikeFail()
    fun onDynamicDeleteFail()
    fun onDeleteDynamicSuc()
    /**
     * Every parameter here except the like flag and the share type is nullable, so an implementer
     * must handle null data.
     */
    fun onGetDynamicDetail(commentPVo: DynamicVO?)
    fun onFollowUser()
    fun onUnFollowUser()
    fun onUnFollowUserFail()
    fun showUserInfo(userVO: UserVO?)
    fun showComments(commentPVo: CommentPVo?)
    fun onShare(share: ShareVO?, type: Int)
    fun showPartnerService(partnerService: PartnerServiceVO?)
    fun showCommentDetail(commentPVo : CommentPVo?)
}
