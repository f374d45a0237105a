/*
 * Drives a partner profile screen. Requests run on the io scheduler, and their results are
 * delivered on the Android main thread to the PartnerPageV2View returned by getView(), with every
 * Disposable handed to addSubscription. The initial load starts at getFirstDate, and a failed
 * stage still lets the later stages run. Paging, likes, follow and unfollow, tag lookup, behaviour
 * state and sharing are standalone calls, made through model objects that are built on first use
 * and then reused. Across all of these, response code 200 means success and 401 is routed to
 * show401 where it is checked.
 */
package com.fenlalor.partner.partner_page

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModel
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.bean.BaseVoListPartnerServiceVO
import com.fenlalor.bean.BaseVoPartnerVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.model.TagModel
import com.fenlalor.community.model.TagModelImp
import com.fenlalor.net.HttpUtils

import dynamicapi.DynamicShareCallback

import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger as LogUtils
import ext.hasText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Partner page loads run as a chain: getFirstDate, then getService, getEvaluate and getDynamic,
 * each started when the previous call completes or fails.
 */
class PartnerPageV2Presenter(activity: PartnerPageV2Activity) : BasePresenter<PartnerPageV2View>(activity) {
    /**
     * Set once in init from the constructor's activity; each lazily built model receives it.
     */
    private lateinit var context: PartnerPageV2Activity
    /**
     * Each model below starts as null and is created by the first method that needs it; followUser
     * is shared by follow and unfollow.
     */
    private var commonModel: CommonModel? = null
    private var followUser: FollowModel? = null
    private var mAttentModel: AttentDataSource? = null
    var mTagModel: TagModelImp? = null
    private var shareModel: ShareModel? = null

    init {
        context = activity
    }

    /**
     * Second stage: loads the service list for pId=userid and then hands over to
     * getEvaluate(userid) whether or not the load succeeded.
     */
    fun getService(userid: Int) {
        HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerServiceSelect(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVoListPartnerServiceVO> {
                    override fun onComplete() {
                        getEvaluate(userid)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    // A non-200 business code still arrives through onNext, so the view gets the
                    // fail callback while onComplete continues the chain.
                    override fun onNext(t: BaseVoListPartnerServiceVO) {
                        if (t.code == 200) {
                            getView()?.onGetPartnerService(t.data)
                        } else {
                            getView()?.onGetPartnerServiceFail()
                        }
                    }

                    // RxJava calls onError instead of onComplete, so the next stage must be
                    // started here too; without it, reviews and posts would never load after a
                    // network error.
                    override fun onError(e: Throwable) {
                        getView()?.onGetPartnerServiceFail()
                        getEvaluate(userid)
                    }
                })
    }

    /**
     * Entry point of the initial load: fetches the partner's basic profile for pid=userid.
     */
    fun getFirstDate(userid: Int, type: Int) {

        HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerPartnerInfo(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVoPartnerVO> {
                    // Runs only after onNext, so the profile callback reaches the view before the
                    // service request starts.
                    override fun onComplete() {
                        getService(userid)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(t: BaseVoPartnerVO) {
                        if (t.code == 200) {
                            getView()?.onGetPartnerInfo(t.data)
                        } else {
                            getView()?.onGetPartnerInfoFail()
                        }
                    }

                    // On error the view gets the fail callback and the chain continues with the
                    // service list.
                    override fun onError(e: Throwable) {
                        getView()?.onGetPartnerInfoFail()
                        getService(userid)
                    }
                })
    }

    /**
     * Third stage: sends sort=1, page=1 and size=3, asking for one page of three reviews, and then
     * moves on to getDynamic.
     */
    fun getEvaluate(userid: Int) {
        HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerEvaluate(userid, 1, 1, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVoListPartnerEvaluateVO> {
                    override fun onComplete() {
                        getDynamic(userid)
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    // A non-200 code reports a failure, but onComplete still follows, so posts are
                    // loaded either way.
                    override fun onNext(t: BaseVoListPartnerEvaluateVO) {
                        if (t.code == 200) {
                            getView()?.onGetEvalute(t.data)
                        } else {
                            getView()?.onGetEvaluteFail()
                        }
                    }

                    override fun onError(e: Throwable) {
                        getView()?.onGetEvaluteFail()
                        getDynamic(userid)
                    }
                })
    }

    /**
     * Last stage: loads the first page of the user's posts, ten per page, through Api3 rather than
     * PartnerApi. No further request follows, so onComplete does nothing.
     */
    fun getDynamic(userid: Int) {
        val map = HashMap<String, String>()
        // otherUserId is added only when the id's text passes hasText; for userid 42 the query
        // becomes otherUserId=42, page=1, size=10.
        if (userid.toString().hasText()) {
            map["otherUserId"] = "$userid"
        }
        map["page"] = "1"
        map["size"] = "10"
        HttpUtils.getInstance().getService(Api3::class.java).getUserDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVO<List<CommunityObjectVo>>> {
                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(t: BaseVO<List<CommunityObjectVo>>) {
                        if (t.code == 200) {
                            getView()?.onGetNewCommunity(t.data)
                        } else {
                            getView()?.onGetNewCommunityFail()
                        }
                    }

                    // A failed post load ends the chain here, because no later stage exists.
                    override fun onError(e: Throwable) {
                        // Failures of the post list are logged and reported to the view.
                        LogUtils.log("e = $e")
                        getView()?.onGetNewCommunityFail()
                    }

                    override fun onComplete() {
                    }

                })
    }


    /**
     * Fetches the behaviour state of userId through CommonModel.
     */
    fun getUserBehaviorStateIm(userId: Int) {
        if (commonModel == null) {
            commonModel = CommonModelImp(context)
        }
        commonModel!!.getUserBehaviorStateIm(userId, object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onError(s: String) {
                getView().onUserBehaviorStateIMFail()
            }

            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
                // 401 goes to show401, and
                // other codes go to onError with the server message.
                if (vo!!.code == 200) {
                    getView().onUserBehaviorStateIMSuc(vo.data)
                } else if (vo.code == 401) {
                    getView().show401()
                } else {
                    // This calls the callback's own onError, so any other code ends in
                    // onUserBehaviorStateIMFail and the server message is not passed on.
                    onError(vo.msg)
                }
            }

        })
    }

    /**
     * 获取标签信息
     */
    fun getTagInfo(id: String) {
        // The tag model is built on the first call and reused afterwards.
        if (mTagModel == null) {
            mTagModel = TagModelImp(context)
        }
        mTagModel?.getTagInfo(id, object : TagModel.TagInfoCallBack {
            override fun onComplete(vo: BaseVO<CommunityTagVO>?) {
                // A null response is treated as a server error; because onError ignores its
                // argument, the view only receives onTagInfoFail.
                if (vo == null) {
                    onError("服务器错误")
                } else {
                    if (vo.code == 200) {
                        getView()?.onTagInfoSuc(vo.data)
                    } else if (vo.code == 401) {
                        getView()?.show401()
                    } else {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                getView()?.onTagInfoFail()
            }
        })
    }

    /**
     * 给动态点赞
     */
    fun postDynamicLike(dynamicId: Int, position: Int) {
        // Sends a like for dynamicId through AttentModel, which is created on first use.
        if (mAttentModel == null) {
            mAttentModel = AttentModel(context)
        }
        mAttentModel?.postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    // position is never sent to the server; it is passed back so the view knows
                    // which item was liked.
                    getView().onPostDynamicLikeSuc(position)
                } else {
                    getView().showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                getView().showMessage(error)
            }
        })
    }

    /**
     * Follows userId; 200 calls onFollowUser, 401 calls show401, and any other code shows the
     * server message.
     */
    fun postUserFollowUser(userId: Int) {
        if (followUser == null) {
            followUser = FollowModelImp(context)
        }
        followUser!!.postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    getView().onFollowUser()
                } else if (data.code == 401) {
                    getView().show401()
                } else {
                    // Goes to the callback's own onError, which shows the message, or an empty
                    // string when it is null.
                    onError(data.msg)
                }
            }

            override fun onError(error: String?) {
                getView().showMessage(error.orEmpty())
            }
        })
    }

    /**
     * Same flow as postUserFollowUser on the shared followUser model, except that success calls
     * onUnFollowUser.
     */
    fun deleteUserFollowUser(userId: Int) {
        if (followUser == null) {
            followUser = FollowModelImp(context)
        }
        followUser!!.deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    getView().onUnFollowUser()
                } else if (data.code == 401) {
                    getView().show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String?) {
                getView().showMessage(error.orEmpty())
            }
        })
    }

    /**
     * Loads a further page of the user's posts and starts no other request; for page 3 the query
     * sends page=3 and size=10.
     */
    fun getMoreDate(userid: Int, page: Int) {
        val map = HashMap<String, String>()
        if (userid.toString().hasText()) {
            map["otherUserId"] = "$userid"
        }
        map["page"] = "$page"
        map["size"] = "10"
        HttpUtils.getInstance().getService(Api3::class.java).getUserDynamic(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVO<List<CommunityObjectVo>>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscription(d)
                    }

                    override fun onNext(t: BaseVO<List<CommunityObjectVo>>) {
                        // Results go to onGetMoreCommunity, which is separate from the first-page
                        // callback, so the view can append rather than replace.
                        if (t.code == 200) {
                            getView()?.onGetMoreCommunity(t.data)
                        } else {
                            getView()?.onGetMoreCommunityFail()
                        }
                    }

                    override fun onError(e: Throwable) {
                        getView()?.onGetMoreCommunityFail()
                    }
                })
    }

    /**
     * Shares userId, sent as its decimal string, through ShareModel, which is created on first
     * use.
     */
    fun shareUser(userId: Int) {
        if (shareModel == null) {
            shareModel = ShareModelImp(context)
        }
        shareModel?.shareUser(userId.toString(), object : DynamicShareCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code == 200) {
                    getView().onShareCallBack(data.data)
                } else if (data.code == 401) {
                    getView().show401()
                } else {
                    // Other codes go to the callback's own onError, which shows the server
                    // message.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showMessage(error)
            }
        })
    }

}
