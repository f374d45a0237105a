/*
 * A presenter for a comment's detail screen. It loads pages of replies and sends post, delete and
 * like requests through a lazily created CommentModelImp. Each model callback follows one pattern:
 * a null response or any code other than 200 or 401 goes to that callback's onError, 401 calls
 * show401, and 200 calls a success method on the view. Posting has two stages. First the text is
 * sent to the sensitive-word check on the IO scheduler, with the result observed on the main
 * thread. The model's post call runs only when that check returns code 200 and reports no
 * sensitive content.
 */
package com.fenlalor.community.ui.activity.comment

import android.annotation.SuppressLint
import app.community.comment.CommunityCommentView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ReqCommentVo
import com.fenlalor.community.model.CommentModel
import com.fenlalor.community.model.CommentModelImp
import com.fenlalor.net.BaseBoolean
import com.fenlalor.net.CommonApi
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.ReqVO
import io.swagger.client.CommunityCommentVO
import io.swagger.client.base.BaseVO

class CommentDetailsPresenter(activity: CommentDetailsActivity) : BasePresenter<CommunityCommentView>(activity) {

    private val mCommentModelImp by lazy { CommentModelImp(activity) }


    fun loadCommentDetails(id: String, page: Int, size: Int) {
        mCommentModelImp.getCommentDetals(
                id,
                page,
                size,
                object : CommentModel.CommentDetalsCallBack {
                    override fun onError(error: String?) {
                        // Page 1 is a fresh load, so its failure gets the full failure view. A
                        // later page that fails only hides the loading indicator, and the replies
                        // already shown stay in place.
                        if (page == 1) {
                            view?.onCommentFail()
                        } else {
                            view?.hideCommentLoading()
                        }
                    }

                    override fun onComplete(info: BaseVO<CommunityCommentVO>?) {
                        if (info == null) {
                            // A null response becomes an error here. onError ignores the message
                            // text and picks the view method by page number alone.
                            onError("服务器错误")
                        }else if (info?.code == 200) {
                            // Page 1 replaces the list on the view, while any later page is
                            // appended, for example page 3 goes to showCommentAdded.
                            if (page == 1) {
                                view?.showCommentUpdated(info.data)
                            } else {
                                view?.showCommentAdded(info.data)
                            }
                        } else if (info?.code == 401) {
                            view.show401()
                        } else {
                            onError(info?.msg)
                        }
                    }


                })
    }

    /**
     * 回复评论
     */
    fun postComment(vo: ReqCommentVo) {
        // A reply always goes through checkAndPostComment, so it is sent only after the content
        // passes the sensitive-word check.
        checkAndPostComment(vo);
    }


    /**
     * Only the comment id is sent. pid and dynamicId are returned to the view on success so it can
     * update the right thread's count.
     */
    fun deleteComment(id: String, pid: Int?, dynamicId: Int?) {
        mCommentModelImp.deleteCommunityComment(id, object : CommentModel.CommentListCallBack {
            override fun onError(error: String?) {
                view.onCommentsLoadFail()
                view.showMessage(error ?: "")
            }

            override fun onComplete(info: BaseVO<Any>?) {
                if (info == null) {
                    // A null response reaches onError with an empty message, so showMessage
                    // receives an empty string.
                    onError("")
                } else if (info?.code == 200) {
                    view.showCommentCount(pid, dynamicId)
                } else if (info?.code == 401) {
                    view.show401()
                } else {
                    onError(info?.msg)
                }
            }
        })
    }

    /**
     * hasLiked is not sent, and the same like request is made either way. It is only handed back
     * to the view with pid and dynamicId after a 200.
     */
    fun likeComment(id: String, pid: Int?, dynamicId: Int?, hasLiked: Boolean) {
        mCommentModelImp.likeCommunityComment(id, object : CommentModel.CommentListCallBack {
            override fun onError(error: String?) {
                view.showCommentEmpty()
                view.showMessage(error ?: "")
            }

            override fun onComplete(info: BaseVO<Any>?) {
                if (info == null) {
                    onError("")
                } else if (info?.code == 200) {
                    view.showCommentsPage(pid, dynamicId, hasLiked)
                } else if (info?.code == 401) {
                    view.show401()
                } else {
                    onError(info?.msg)
                }
            }
        })
    }


    @SuppressLint("CheckResult")
    fun checkAndPostComment(vo: ReqCommentVo) {
        // The check request carries only the comment text. The full vo is used later, when
        // posting.
        var r = ReqVO()
        r.text = vo.content
        HttpUtils.getInstance().getService(CommonApi::class.java).postCommonSensitiveWordCheck(r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseBoolean> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: BaseBoolean) {
                        if (t.code == 200) {
                            // isData true means the check found sensitive words: a message is
                            // shown and nothing is posted. False lets the post go ahead.
                            if (t.isData) {
                                view.showMessage("内容中含有敏感信息")
                            } else {
                                mCommentModelImp.postCommunityComment(vo, object : CommentModel.CommentListCallBack {
                                    override fun onError(error: String?) {
                                        view.showCommentLoading()
                                        view.showMessage(error ?: "")
                                    }

                                    // The post response follows the same pattern: a null response
                                    // or an unknown code goes to onError, and 200 tells the view a
                                    // comment was added.
                                    override fun onComplete(info: BaseVO<Any>?) {
                                        if (info == null) {
                                            onError("服务器错误")
                                        } else if (info?.code == 200) {
                                            view.onCommentAdded()
                                        } else if (info?.code == 401) {
                                            view.show401()
                                        } else {
                                            onError(info?.msg)
                                        }
                                    }
                                })
                            }
                        } else if (t.code == 401) {
                            view.show401()
                        } else {
                            // Any other check code shows the server message, and the comment is
                            // not posted.
                            view.showMessage(t.msg)
                        }
                    }

                    // If the check call itself fails, the comment is not posted and the error
                    // is shown.
                    override fun onError(e: Throwable) {
                        view.showMessage(e.message ?: "服务器错误")
                    }
                })
    }

}
