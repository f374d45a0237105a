/*
 * Presenter for a video dynamic screen that turns user actions into calls on lazily built model
 * objects and turns their callback results into calls on the attached view. Each public method
 * passes an id and an anonymous callback to one model. Result code 200 sends the payload to a view
 * method, and 401 usually calls show401. Other codes go into the callback's own onError, so the
 * message and failure handling live in one place. Comment pages use the nested
 * CommentListCallBack, which keeps the requested page number to decide how results and errors are
 * shown.
 */
package com.fenlalor.community.ui.activity.video

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.model.CommentModel
import com.fenlalor.community.model.CommentModelImp
import app.dynamic.DynamicDeleteCallBack
import app.dynamic.DynamicDetailCallBack
import app.dynamic.DynamicLikeCallBack
import dynamicapi.DynamicShareCallback
import app.community.dynamic.DynamicModule
import app.community.dynamic.DynamicView
import io.swagger.client.CommentPVo
import io.swagger.client.DynamicVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import app.partner.detail.PartnerModule
import app.partner.detail.PartnerServiceCallBack

class VideoDynamicPresenter(activity: VideoDynamicActivity)  : BasePresenter<DynamicView>(activity){
    /**
     * Each model here is lazy, so it is built from the constructor's activity only when a method
     * first needs it, and is then reused for later calls.
     */
    val model: DynamicModule by lazy {
        DynamicModule(activity)
    }
    val commentModel: CommentModelImp by lazy {
        CommentModelImp(activity)
    }
    val serviceModel: PartnerModule by lazy {
        PartnerModule(activity)
    }
    val commonUserModel: CommonUserModelImp by lazy {
        CommonUserModelImp(activity)
    }
    val followUser: FollowModelImp by lazy {
        FollowModelImp(activity)
    }
    val shareModel: ShareModelImp by lazy {
        ShareModelImp(activity)
    }

    fun deleteDynamic(id: String) {
        model.deleteDynamic4(id, object : DynamicDeleteCallBack {
            override fun onComplete(data: BaseVO<Any>) {
                // Codes other than 200 and 401 reuse onError with the server message, so unknown
                // codes get the same handling as transport errors.
                when {
                    data.code == 200 -> {
                        view?.hideDynamicLoading()
                    }
                    data.code == 401 -> {
                        view?.show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.onPostLikeFail()
                view?.showMessage(error)
            }

        })
    }
    /**
     * 加载评论列表
     */
    fun loadCommentList(id: String, page: Int, pageSize: Int, type: Int) {
        // A new CommentListCallBack is made for each request and keeps that request's page, so
        // each reply is routed by the page it asked for.
        commentModel.getCommunityCommentList(id,page,pageSize,type, CommentListCallBack(page,this))
    }

    /**
     * 取消关注
     */
    fun deleteUserFollowUser(userId: Int) {
        followUser.deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                when {
                    data.code == 200 -> {
                        view.onUnFollowUser()
                    }
                    data.code == 401 -> {
                        view.show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }

        })
    }
    fun loadDynamic(id: String) {
        model.getDynamicDetail4(id, object : DynamicDetailCallBack {
            override fun onComplete(data: BaseVO<DynamicVO>) {
                when {
                    data.code == 200 -> {
                        view?.onGetDynamicDetail(data.data)
                    }
                    data.code == 401 -> {
                        view?.show401()
                    }
                    // Code 410 first hides the loading state and then runs onError, which calls
                    // onDeleteDynamicSuc and shows the server message.
                    data.code == 410 -> {
                        view?.hideDynamicLoading()
                        onError(data.msg)
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.onDeleteDynamicSuc()
                view?.showMessage(error)
            }

        })
    }
    fun loadServiceInfo(serviceId: Int, partnerId: Int) {
        serviceModel.loadServiceDetail(serviceId,partnerId,object: PartnerServiceCallBack{
            override fun onComplete(info: BaseVO<PartnerServiceVO>) {
                // Only 200 counts as success here. A 401 has no separate branch and takes the
                // generic error path, showing the message and calling onGetDetailFail.
                if (info.code == 200) {
                    view?.showPartnerService(info.data)
                }else{
                    onError(info.msg)
                }
            }

            override fun onError(erro: String) {
                view?.showMessage(erro)
                view?.onGetDetailFail()
            }

        })
    }
    fun loadUserInfo(userId: Int) {
        commonUserModel.getUserInfoBaseOther(userId, object : CommonUserModel.CommonUserCallBack {
            override fun onComplete(vo: BaseVO<UserVO>?) {
                // Only 200 and 401 are acted on. Any other code, and any onError call, leaves the
                // view unchanged because onError is empty.
                if (vo!!.code == 200) {
                    view?.showUserInfo(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                }
            }

            override fun onError(s: String) {}
        })

    }
    /**
     * The like flag is not sent to postDynamicLike3. It is passed back to updateLikeStatus on
     * success, so like = true gives updateLikeStatus(true). There is no 401 branch, so a 401 goes
     * through onError.
     */
    fun likeDynamic(id: String, like: Boolean) {
        model.postDynamicLike3(id, object : DynamicLikeCallBack {
            override fun onComplete(data: BaseVO<Any>) {
                when {
                    data.code == 200 -> {
                        view?.updateLikeStatus(like)
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.onPostLikeFail()
                view?.showMessage(error)
            }

        })
    }
    /**
     * shareType is not sent to the model. It is returned with the ShareVO to onShare, so the view
     * can act on the share type the caller chose.
     */
    fun shareDynamic(userId: String, shareType: Int) {
        shareModel?.shareDynamic(userId, object : DynamicShareCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {
                when {
                    data.code == 200 -> {
                        view.onShare(data.data, shareType)
                    }
                    data.code == 401 -> {
                        view.show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }
    /**
     * 关注用户
     */
    fun postUserFollowUser(userId: Int) {
        followUser.postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                when {
                    data.code == 200 -> {
                        view.onFollowUser()
                    }
                    data.code == 401 -> {
                        view.show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }

        })
    }
    /**
     * This nested class has no implicit outer reference, so it reaches the view through the
     * presenter passed in.
     */
    class CommentListCallBack(private val page: Int, private val presenter:VideoDynamicPresenter) : CommentModel.CommunityCommentListCallBack{
        override fun onError(s: String?) {
            presenter.view.showMessage(s.orEmpty())
            // On error, page 1 calls onDynamicDeleteFail and every later page calls
            // showDynamicEmpty. For example, a failed page 3 request shows the message and then
            // calls showDynamicEmpty.
            if(page == 1){
                presenter.view.onDynamicDeleteFail()
            }else {
                presenter.view.showDynamicEmpty()
            }
        }

        override fun onComplete(vo: BaseVO<CommentPVo>?) {
            when {
                // A null response is handled first with a fixed message and then follows the same
                // page-based error rule as onError.
                vo == null -> {
                    onError("服务器错误")
                }
                vo?.code == 200 -> {
                    // Page 1 results go to showCommentDetail, and any other page goes to
                    // showComments. For example, page 2 calls showComments(vo.data).
                    if (page == 1) {
                        presenter.view.showCommentDetail(vo.data)
                    } else {
                        presenter.view.showComments(vo.data)
                    }
                }
                vo?.code == 401 -> {
                    presenter.view.show401()
                }
                else -> {
                    // vo cannot be null here because the first branch already handled null, so
                    // vo.msg is read directly.
                    onError(vo.msg)
                }
            }
        }
    }
}
