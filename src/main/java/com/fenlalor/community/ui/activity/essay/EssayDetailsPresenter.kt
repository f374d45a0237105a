/*
 * Presenter for the essay details screen that turns user actions into requests on several lazily
 * built models and maps each response to calls on the inherited view. Most handlers follow one
 * pattern: code 200 leads to a success view call, 401 to show401, and any other code goes to the
 * same callback's onError, which shows the message and sometimes resets a view state first.
 * Comment posting chains a sensitive-word check through RxJava before the comment request. Comment
 * list paging is handed to CommunityCommentCallBack, which receives this presenter so it can reach
 * the view.
 */
package com.fenlalor.community.ui.activity.essay

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.model.CommentModel
import com.fenlalor.community.model.CommentModelImp
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.ReqVO
import community2.EssayDetailsCallback
import community2.EssayDetailsModel
import community2.EssayDetailsView
import dynamicapi.DeleteDynamicCallback
import dynamicapi.DynamicModule
import dynamicapi.DynamicShareCallback
import io.reactivex.schedulers.Schedulers
import io.swagger.client.CommunityVo
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
/**
 * Each model below is created on first use with the activity given to this constructor, so none is
 * built until an action needs it.
 */
class EssayDetailsPresenter constructor(activity: EssayDetailsActivity) :
        BasePresenter<EssayDetailsView>(activity) {

    /**
     * Used only by loadEssayInfo.
     */
    private val model: EssayDetailsModel by lazy { EssayDetailsModel(activity) }
    /**
     * Shared by the comment list, delete, like and post paths.
     */
    private val commentModel by lazy { CommentModelImp(activity) }
    private val mAttentModel: AttentModel by lazy { AttentModel(activity) }
    //  关注/取消关注 人
    private val followUser: FollowModelImp? by lazy { FollowModelImp(activity) }
    // 分享
    val shareModel: ShareModelImp? by lazy { ShareModelImp(activity) }
    /**
     * Used only by deleteDynamic.
     */
    private val dynamicModel: DynamicModule by lazy { DynamicModule(activity) }
    /**
     * Used only by loadUserInfo.
     */
    private val commonUserModel: CommonUserModelImp by lazy { CommonUserModelImp(activity) }

    // 删除评论
    fun deleteComment(id: String, firstCount: Int?, secondCount: Int?) {
        // Only id is sent; firstCount and secondCount are handed unchanged to updateCounts on
        // success.
        commentModel.deleteCommunityComment(id, object : CommentModel.CommentListCallBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                if (vo == null) {
                    // A null response is treated as an error with an empty message.
                    onError("")
                } else if (vo.code == 200) {
                    view.updateCounts(firstCount, secondCount)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // Every failure, including a non-200 code routed here, calls showReportDialog
                // before the message.
                view.showReportDialog()
                view.showMessage(s ?: "")

            }
        })
    }

    /**
     * 删除文章/动态
     */
    fun deleteDynamic(dynamicId: Int) {
        dynamicModel.deleteDynamic2(dynamicId, object : DeleteDynamicCallback {
            override fun onComplete(data: BaseVO<Any>) {

                if (data.code == 200) {
                    // A 200 code calls showCommentSuccess and nothing else.
                    view?.showCommentSuccess()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                // Reached both by request failures and by codes other than 200 and 401, so both
                // hide the follow loading state.
                view?.hideFollowLoading()
                view?.showMessage(error)
            }

        })
    }

    fun deleteUserFollowUser(userId: Int) {
        // followUser is declared nullable, but its lazy initializer always returns an instance, so
        // the !! assertion holds.
        followUser!!.deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view.onUnFollowUser()
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }
        })
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo(userId: Int) {
        commonUserModel.getUserInfoBaseOther(userId, object : CommonUserModel.CommonUserCallBack {
            // Request failures produce no view call, and codes other than 200 and 401 are ignored
            // in onComplete.
            override fun onError(s: String?) {

            }

            override fun onComplete(vo: BaseVO<UserVO>?) {
                if (vo!!.code == 200) {
                    view?.showUserInfo(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                }
            }
        })
    }

    fun loadEssayInfo(id: String) {
        model.loadArticleDetail(id, object : EssayDetailsCallback {
            override fun onComplete(info: BaseVO<CommunityVo>) {
                if (info.code == 200) {
                    // A 200 with null data shows the same empty state that the error path uses.
                    if (info.data == null) {
                        view.showEmptyComments()
                    } else {
                        view.showCommunityDetail(info.data)
                    }
                } else if (info.code == 401) {
                    view.show401()
                } else if (info.code == 410) {
                    // Code 410 also hides the comment loading state before taking the shared error
                    // path.
                    view?.hideCommentLoading()
                    onError(info.msg)
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view.showEmptyComments()
                view.showMessage(error)
            }

        })
    }

    fun loadCommentList(id: String, pageNo: Int, pageSize: Int, sortType: Int) {
        // pageNo goes into the callback as well as the request, so the callback can choose
        // first-page or later-page view calls when the response arrives.
        commentModel.getCommunityCommentList(id, pageNo, pageSize, sortType, CommunityCommentCallBack(pageNo, this))
    }

    /**
     * Posting takes two requests: the sensitive-word check runs first, and the comment is sent
     * only when the check returns code 200 with isData false. If isData is true, only a message is
     * shown. A failed check request does not post and shows an error message.
     */
    fun checkAndPostComment(vo: ReqCommentVo) {
        // The check runs on the io scheduler and is observed on the main thread, so the view calls
        // in onNext and onError run on the UI thread.
        HttpUtils.getInstance().getService(CommonApi::class.java)
                .postCommonSensitiveWordCheck(ReqVO().also {
                    // Only the comment content is sent for checking; the other fields of vo are
                    // used only by the later post.
                    it.text = vo.content
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseBoolean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        view.showMessage(e.message ?: "服务器错误")
                    }

                    override fun onNext(baseBoolean: BaseBoolean) {
                        if (baseBoolean.code == 200) {
                            if (baseBoolean.isData) {
                                view.showMessage("内容中含有敏感信息")
                            } else {
                                commentModel.postCommunityComment(vo, object : CommentModel.CommentListCallBack {
                                    // This vo parameter shadows the outer request; inside this
                                    // callback vo is the post response.
                                    override fun onComplete(vo: BaseVO<Any>?) {
                                        if (vo == null) {
                                            onError("服务器错误")
                                        } else if (vo.code == 200) {
                                            // A successful post calls showLoading12.
                                            view.showLoading12()
                                        } else if (vo.code == 401) {
                                            view.show401()
                                        } else {
                                            onError(vo.msg)
                                        }
                                    }

                                    override fun onError(s: String?) {
                                        // Failures of the post itself call hideCommentList before
                                        // showing the message.
                                        view.hideCommentList()
                                        view.showMessage(s ?: "")

                                    }
                                })
                            }
                        } else if (baseBoolean.code == 401) {
                            view.show401()
                        } else {
                            // Check codes other than 200 and 401 show msg directly instead of
                            // going through an onError.
                            view.showMessage(baseBoolean.msg)
                        }
                    }
                })
    }

    // 点赞
    fun likeComment(id: String, firstCount: Int?, secondCount: Int?, liked: Boolean) {
        // liked is not sent with the request; it is only passed to updatePraiseState with the two
        // counts, so the caller supplies the state to show.
        commentModel.likeCommunityComment(id, object : CommentModel.CommentListCallBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                if (vo == null) {
                    onError("")
                } else if (vo.code == 200) {
                    view.updatePraiseState(firstCount, secondCount, liked)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // Every failure path calls onLikeCommentError before the message.
                view.onLikeCommentError()
                view.showMessage(s ?: "")

            }
        })
    }

    fun postComment(vo: ReqCommentVo) {
        // Delegates entirely to checkAndPostComment, so every post made through this method passes
        // the sensitive-word check first.
        checkAndPostComment(vo)

    }

    /**
     * 动态点赞
     */
    fun postDynamicLike(dynamicId: Int, position: Int) {
        // Unlike the other handlers, 401 is not handled separately here: any non-200 code shows
        // msg. position is not sent; it comes back through onPostDynamicLikeSuc to identify the
        // liked item.
        mAttentModel.postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
            override fun onComplete(data: BaseVO<Any>) {

                if (data.code == 200) {
                    view.onPostDynamicLikeSuc(position)
                } else {
                    view.showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }

    fun postUserFollowUser(userId: Int) {
        // Mirrors deleteUserFollowUser, calling onFollowUser on success.
        followUser!!.postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view.onFollowUser()
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }

        })
    }

    fun shareEssay(userId: String, type: Int) {
        // type is not sent; it is only passed to showShareDialog along with the returned share
        // data.
        shareModel?.shareArticle(userId, object : DynamicShareCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {

                if (data.code == 200) {
                    view.showShareDialog(data.data, type)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }
}
