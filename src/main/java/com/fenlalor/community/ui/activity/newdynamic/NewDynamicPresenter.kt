/*
 * Presenter for the screen that shows a single dynamic and its comments: it turns user actions
 * into calls on five models and turns their callback results into calls on the DynamicView. Most
 * handlers follow one pattern: code 200 calls the success method on the view, 401 calls show401,
 * and any other code is sent to the callback's own onError with the server msg. The only exception
 * is posting a comment, which first runs a sensitive-word check through RxJava and only then calls
 * the comment model. Each action is independent, and the models are the only state the presenter
 * holds.
 */
package com.fenlalor.community.ui.activity.newdynamic

import app.dynamic.DynamicDeleteCallBack
import app.dynamic.DynamicDetailCallBack
import app.dynamic.DynamicLikeCallBack
import app.dynamic.DynamicModule
import app.dynamic.DynamicView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonUserModel
import com.fenlalor.app.model.CommonUserModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.community.model.CommentModel
import com.fenlalor.community.model.CommentModelImp
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.ReqVO
import dynamicapi.DynamicShareCallback
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.swagger.client.CommentPVo
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class NewDynamicPresenter(activity: NewDynamicActivity) : BasePresenter<DynamicView>(activity) {

        /**
         * Each model is built from the activity only on first use. These Lazy holders back the
         * delegated properties below, so a model is not created until an action or a getter reads
         * it.
         */
        private val modelField = lazy { DynamicModule(activity) }
        private val commentModelField = lazy { CommentModelImp(activity) }
        private val commonUserModelField = lazy { CommonUserModelImp(activity) }
        private val shareModelField = lazy { ShareModelImp(activity) }
        private val followUserField = lazy { FollowModelImp(activity) }


    private val mDynamicModel: DynamicModule by modelField
    private val mCommentModel: CommentModelImp by commentModelField
    private val mCommonUserModel: CommonUserModelImp by commonUserModelField
    private val mShareModel: ShareModelImp by shareModelField

    private val mFollowModel: FollowModelImp by followUserField

    /**
     * These getters return the same lazily created instances that the presenter's own methods use,
     * so callers share them and do not build new ones. Calling a getter creates its model if it
     * does not exist yet.
     */
    fun getFollowModel(): FollowModelImp {
        return mFollowModel
    }

    fun getShareModel(): ShareModelImp {
        return mShareModel
    }

    fun getCommentModel(): CommentModelImp {
        return mCommentModel
    }

    fun getDynamicModel(): DynamicModule {
        return mDynamicModel
    }

    fun getCommonUserModel(): CommonUserModelImp {
        return mCommonUserModel
    }
    /**
     * On success, both indexes go to updateCounts unchanged, so the view can find the parent
     * comment and, when childIndex is non-null, the reply. A null response is sent to onError with
     * an empty string.
     */
    fun deleteComment(communityCommentId: String, parentIndex: Int?, childIndex: Int?) {
        mCommentModel.deleteCommunityComment(communityCommentId, object : CommentModel.CommentListCallBack {
            override fun onComplete(baseVO: BaseVO<Any>?) {
                when {
                    baseVO == null -> onError("")
                    baseVO.code == 200 -> view.updateCounts(parentIndex, childIndex)
                    baseVO.code == 401 -> view.show401()
                    else -> onError(baseVO.msg)
                }
            }

            // onError is reached from the model and also from onComplete (for a null response or
            // any code other than 200 and 401). Every delete failure therefore shows
            // showDeleteFail followed by the message, or an empty string when the message is null.
            override fun onError(error: String?) {
                view.showDeleteFail()
                view.showMessage(error.orEmpty())

            }
        })
    }

    /**
     * Unlike the comment callbacks, this callback gets a non-null BaseVO. Code 401 calls show401
     * and shows no message.
     */
    fun deleteUserFollowUser(userId: Int) {
        mFollowModel.deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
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
     * pageNum 1 is treated as a fresh load and later pages as more data. For example, pageNum 1
     * sends the CommentPVo to onCommentRemoved, while pageNum 3 sends it to onCommentAdded.
     * pageSize and order go to the model unchanged.
     */
    fun loadCommentList(dynamicId: String, pageNum: Int, pageSize: Int, order: Int) {
        mCommentModel.getCommunityCommentList(dynamicId, pageNum,pageSize, order, object : CommentModel.CommunityCommentListCallBack {
            override fun onComplete(baseVO: BaseVO<CommentPVo>?) {
                when {
                    baseVO == null -> onError("服务器错误")
                    baseVO.code == 200 -> if (pageNum==1){
                                            view.onCommentRemoved(baseVO.data)
                                        }else{
                                              view.onCommentAdded(baseVO.data)
                                          }
                    baseVO.code == 401 -> view.show401()
                    else -> onError(baseVO.msg)
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
                // The failure view also depends on the page: after the message, a failed first
                // page calls showServerError and a failed later page calls showLikeError.
                if (pageNum==1){
                    view.showServerError()
                                        }else{
                                              view.showLikeError()
                                          }
            }
        })
    }



    /**
     * Adds nothing to checkAndPostComment, so both entry points behave the same.
     */
    fun postComment(req: ReqCommentVo) {
        checkAndPostComment(req )
    }


    // Runs the sensitive-word check first and only posts the comment when it passes.
    fun checkAndPostComment(req: ReqCommentVo) {
        // The check goes straight to CommonApi through the HttpUtils service instead of through a
        // model. Only the comment's content is sent, inside a ReqVO.
        val serviceCheck = HttpUtils.getInstance().getService(CommonApi::class.java)
        val vo = ReqVO()
        vo.text = req.content
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // onNext and onError back on the main thread, where the view calls run. The Disposable
        // passed to onSubscribe is not stored.
        serviceCheck.postCommonSensitiveWordCheck(vo).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseBoolean> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

                // If the check itself fails, the result matches a failed post: onCommentFail, then
                // the exception message, or an empty string when there is none.
                override fun onError(e: Throwable) {
                    view.onCommentFail()
                    view.showMessage(e.message.orEmpty())
                }

                override fun onNext(baseBoolean: BaseBoolean) {
                    if (baseBoolean.code == 200) {
                        // isData true means the content was flagged. The view then shows only the
                        // warning, onCommentFail is not called, and nothing is posted.
                        if (baseBoolean.isData) {
                            view.showMessage("内容中含有敏感信息")
                        } else {
                            mCommentModel.postCommunityComment(req, object : CommentModel.CommentListCallBack {
                                override fun onComplete(baseVO: BaseVO<Any>?) {
                                    when {
                                        baseVO == null -> onError("服务器错误")
                                        // Success only hides the loading indicator. This callback
                                        // passes no comment data to the view.
                                        baseVO.code == 200 -> view.hideLoading()
                                        baseVO.code == 401 -> view.show401()
                                        else -> onError(baseVO.msg)
                                    }
                                }

                                override fun onError(error: String?) {
                                    view.onCommentFail()
                                    view.showMessage(error.orEmpty())
                                }
                            })
                        }
                    } else if (baseBoolean.code == 401) {
                        view.show401()
                    } else {
                        // If the check returns any code other than 200 or 401, the server msg is
                        // shown and onCommentFail is not called.
                        view.showMessage(baseBoolean.msg)
                    }
                }

            })


    }


    /**
     * like is not sent to the model, so liking and unliking make the same request. The flag is
     * only handed back to updateLikeState on success, so the view sets the state the caller asked
     * for.
     */
    fun likeComment(communityCommentId: String, parentIndex: Int?, childIndex: Int?, like: Boolean) {
        mCommentModel.likeCommunityComment(communityCommentId, object : CommentModel.CommentListCallBack {
            override fun onComplete(baseVO: BaseVO<Any>?) {
                when {
                    baseVO == null -> onError("")
                    baseVO.code == 200 -> view.updateLikeState(parentIndex, childIndex, like)
                    baseVO.code == 401 -> view.show401()
                    else -> onError(baseVO.msg)
                }
            }

            override fun onError(error: String?) {
                view.showLikeCommentFail()
                view.showMessage(error.orEmpty())

            }

        })
    }



    /**
     * On 200, the fetched UserVO goes to onFollowUserResult. Other codes fall through every
     * branch, and a null response calls the empty onError, so in these cases the view receives
     * nothing.
     */
    fun loadUserInfo(userId: Int) {
        mCommonUserModel.getUserInfoBaseOther(userId,object:CommonUserModel.CommonUserCallBack {
            override fun onComplete(baseVO: BaseVO<UserVO>?) {
                if (baseVO == null) {
                    onError("服务器错误")
                } else if (baseVO.code == 200) {
                    view?.onFollowUserResult(baseVO.data)
                } else if (baseVO.code == 401) {
                     view.show401()
                }
            }


            override fun onError(error: String?) {

            }

        })
    }
    /**
     * For code 410, showCommentError is called before onError, so the view gets showCommentError,
     * showServerError and then the message, in that order. Other failing codes skip
     * showCommentError.
     */
    fun loadDynamic(dynamicId: String) {
        mDynamicModel.getDynamicDetail3(dynamicId, object : DynamicDetailCallBack {
            override fun onComplete(data: BaseVO<DynamicVO>) {
                if (data.code == 200) {
                    view?.showDynamicDetail(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else if(data.code == 410){
                    view?.showCommentError()
                    onError(data.msg)
                }else{
                    onError(data.msg)
                }
              }
            // This onError receives a non-null String, so the message is passed on without
            // orEmpty.
            override fun onError(error: String) {
                view?.showServerError()
                view?.showMessage(error)


            }

        })
    }

    /**
     * On 200 the view is notified through showEmptyComments. Failures, including any code other
     * than 200 and 401, call showDeleteFail before showing the message.
     */
    fun deleteDynamic(dynamicId: String) {
        mDynamicModel.deleteDynamic3(dynamicId, object : DynamicDeleteCallBack {
            override fun onComplete(data: BaseVO<Any>) {

                if (data.code == 200) {
                    view?.showEmptyComments()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showDeleteFail()
                view?.showMessage(error)
            }
        })
    }

    fun shareDynamic(dynamicId: String, position: Int) {
       // mShareModel is a non-null delegated property, so the ?. call always runs. position is
       // returned together with the ShareVO to showShareDialog, so the dialog is tied to the item
       // the caller named.
       mShareModel?.shareDynamic(dynamicId, object : DynamicShareCallback {
           override fun onComplete(data: BaseVO<ShareVO>) {
               if (data.code == 200) {
                   view.showShareDialog(data.data, position)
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

    fun hideDynamic(dynamicId: String, position: Int) {
        // The request goes through likeDynamic. Every code other than 200, including 401, ends in
        // onError, which calls showLikeDynamicFail and shows no message.
        mDynamicModel.likeDynamic(dynamicId, object : DynamicLikeCallBack {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    // On 200, only the position is passed back through showCommentCount. The
                    // response data is not used.
                    view?.showCommentCount(position)
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showLikeDynamicFail()

            }
        })
    }

    /**
     * Works like deleteUserFollowUser, calling onFollowUser on success. A failure shows only the
     * server msg or the model's error, or an empty string when it is null.
     */
    fun postUserFollowUser(userId: Int) {
        mFollowModel.postUserFollowUser(userId,object :FollowModel.PostUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view.onFollowUser()
                }else if (data.code == 401) {
                    view.show401()
                }else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }
        })

    }

}
