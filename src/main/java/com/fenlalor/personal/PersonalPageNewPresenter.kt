/*
 * Backs a user's personal page: it loads that user's profile and a page of their posts, and sorts
 * each post into a display item type. It also passes follow, unfollow, like, share, tag-info and
 * behavior-state requests to model objects and reports each result to the view. The models are
 * built lazily on first use, and shareModel is created on the first share. The RxJava pipelines
 * run on the io scheduler, deliver on the main thread and are disposed when the activity is
 * destroyed. Most callbacks treat code 200 as success and 401 as show401, and route any other code
 * through their own onError.
 */
package com.fenlalor.personal

import com.trello.rxlifecycle3.android.ActivityEvent
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModel
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.bean.BaseUserInfo
import com.fenlalor.bean.BaseVoListCommunityNew
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.model.TagModel
import com.fenlalor.community.model.TagModelImp
import com.fenlalor.net.HttpUtils
import contract.PersonalPageNewView
import dynamicapi.DynamicShareCallback
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import java.math.BigDecimal
import user.UserInfoCallBack
import user.UserInfoModel
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/**
 * The activity is both the presenter's host and the lifecycle source that the RxJava subscriptions
 * bind to.
 */
class PersonalPageNewPresenter(private val activity: PersonalPageNewActivity) : BasePresenter<PersonalPageNewView>(activity) {
    private val mModel: UserInfoModel by lazy { UserInfoModel(activity) }
    val commonModel: CommonModelImp by lazy { CommonModelImp(activity) }
    private val followUser: FollowModelImp by lazy { FollowModelImp(activity) }
    private val mAttentModel by lazy { AttentModel(activity) }
    val mTagModel: TagModelImp by lazy { TagModelImp(activity) }
    /**
     * Stays null until shareUser first runs, then is reused for later shares.
     */
    private var shareModel: ShareModel? = null

    companion object {
        /**
         * Copies code and msg, and fills the list only when code is 200. Any other code returns an
         * empty list, which keeps the server's code and msg. Item types are: -1 for a null entry,
         * missing media or an unknown media type; 0 for type 1 or a single image; 1 for several
         * images; 2 for a portrait video; 3 for a landscape or square video.
         */
        fun toCommunityList(base: BaseVO<*>): BaseVoListCommunityNew {
            val listCommunityNew = BaseVoListCommunityNew()
            listCommunityNew.code = base.code
            listCommunityNew.msg = base.msg
            val list = ArrayList<MyCommunityObjectVo>()
            if (base.code == 200) {
                // Casts data to a nullable List, so a non-list payload throws ClassCastException
                // rather than being skipped.
                val datas = base.data as List<*>?
                if (ListUtils.isNotEmpty(datas)) {
                    datas?.forEach {
                        // A null element is still added to the list, with item type -1.
                        val vo = it as CommunityObjectVo?
                        val myCommunityObjectVo = MyCommunityObjectVo()
                        myCommunityObjectVo.vo = vo
                        if (vo == null) {
                            myCommunityObjectVo.setmItemTpye(-1)
                        } else {
                            vo.apply {
                                // A type other than 1 or 2 matches no branch, so setmItemTpye is
                                // never called and the item keeps its initial type.
                                when (type) {
                                    1 -> {
                                        myCommunityObjectVo.setmItemTpye(0)
                                    }

                                    2 -> {
                                        // Inside this block, mediaType, image and video are looked
                                        // up on dataList before vo.
                                        dataList.apply {
                                            when (mediaType) {
                                                1 -> {//图片
                                                    image.apply {
                                                        if (ListUtils.isNotEmpty(this)) {
                                                            // For example, one image gives type 0, and three
                                                            // images give type 1.
                                                            if (image.size == 1) {
                                                                myCommunityObjectVo.setmItemTpye(0)
                                                            } else {
                                                                myCommunityObjectVo.setmItemTpye(1)
                                                            }
                                                        } else {
                                                            myCommunityObjectVo.setmItemTpye(-1)
                                                        }
                                                    }
                                                }

                                                2 -> {//视频
                                                    video.apply {
                                                        if (ListUtils.isNotEmpty(this)) {
                                                            // Only the first video decides the layout.
                                                            this@apply[0].let {
                                                                // compareTo > -1 means width >= height. For example,
                                                                // 1920x1080 gives 3, 1080x1080 gives 3 and 720x1280
                                                                // gives 2.
                                                                if (BigDecimal(it.width).compareTo(BigDecimal(it.height)) > -1) {
                                                                    myCommunityObjectVo.setmItemTpye(3)
                                                                } else {
                                                                    myCommunityObjectVo.setmItemTpye(2)
                                                                }
                                                            }
                                                        } else {
                                                            myCommunityObjectVo.setmItemTpye(-1)
                                                        }
                                                    }
                                                }

                                                else -> {
                                                    myCommunityObjectVo.setmItemTpye(-1)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        list.add(myCommunityObjectVo)
                    }
                }


            }
            // The list is built here even when no entries were added, so data is an empty list,
            // not null, on failure.
            listCommunityNew.data = list as MutableList<MyCommunityObjectVo?>
            return listCommunityNew
        }
    }

    /**
     * Returns a cold Observable; the caller subscribes and chooses the schedulers.
     */
    fun getUserDynamicList(otherUserId: Int, page: Int): Observable<BaseVoListCommunityNew> {
        val map = HashMap<String, String>().apply {
            // An Int's string form is never empty, so otherUserId is always added, including 0.
            if (StringUtils.isNotEmpty(otherUserId.toString())) {
                put("otherUserId", otherUserId.toString())
            }
            put("page", page.toString())
            // The page size is fixed at 10 items.
            put("size", "10")
        }

        // Each raw response passes through toCommunityList, so subscribers receive typed items.
        return HttpUtils.getInstance().getService(Api3::class.java).getUserDynamic(map).map {
            val list = toCommunityList(it)
            list
        }
    }

    /**
     * 200 calls onUnFollowUser and 401 calls show401. Any other code reuses onError, which shows
     * the server message.
     */
    fun deleteUserFollowUser(userId: Int) {
        followUser.deleteUserFollowUser(userId, object : FollowModel.DeleteUserFollowUser {
            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }

            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view.onUnFollowUser()
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }
        })
    }

    /**
     * @param otherUserId 其他用户id
     * @param page        页数
     */
    fun loadUserPage(otherUserId: Int, page: Int) {
        // concat subscribes to the profile request first and requests the posts only after it
        // completes. onNext therefore sees the profile BaseVO before the post list. An error in
        // the profile request ends the stream, so the posts are never requested.
        Observable.concat(HttpUtils.getInstance().getService(Api::class.java).getUserInfoHome(otherUserId), getUserDynamicList(otherUserId, page))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(object : Observer<Any> {
            // Runs once both requests complete, which is also after a successful list has been
            // delivered.
            override fun onComplete() {
                view?.showCommunityEmpty()
            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(o: Any) {
                // The post-list type is tested before the generic BaseVO branch.
                if (o is BaseVoListCommunityNew) {
                    if (o.code == 200) {
                        view.onGetCommunityList(o.data)
                    } else {
                        view.onUnFollowUserFail()
                    }
                } else if (o is BaseVO<*>) {
                    // A successful profile response triggers nothing here; only a non-200 code is
                    // reported.
                    if (o.code != 200) {
                        view?.onGetUserInfoFail()
                    }
                }
            }

            // Either request failing ends the whole concat and leaves the page showing its empty
            // state.
            override fun onError(e: Throwable) {
                view?.showCommunityEmpty()
            }

        })

    }

    /**
     * 获取更多动态的数据
     */
    fun getMoreDate(otherUserId: Int, page: Int) {
        // Loads a further page of posts only, without the profile. A non-200 code and a thrown
        // error both end in onGetMoreCommunityFail.
        getUserDynamicList(otherUserId, page).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(
                activity.bindUntilEvent(
                    ActivityEvent.DESTROY
                )
            ).subscribe(object : Observer<BaseVoListCommunityNew> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(obj: BaseVoListCommunityNew) {
                    if (obj.code == 200) {
                        view?.onGetMoreCommunity(obj.data)
                    } else {
                        view?.onGetMoreCommunityFail()
                    }
                }

                override fun onError(e: Throwable) {
                    view?.onGetMoreCommunityFail()
                }

                override fun onComplete() {
                }

            })
    }

    /**
     * 获取话题信息
     */
    fun getTagInfo(id: String) {
        // A null response is handled like an error. onError ignores its message and only calls
        // onTagInfoFail, so only 401 is treated differently from a failure.
        mTagModel?.getTagInfo(id, object : TagModel.TagInfoCallBack {
            override fun onError(error: String?) {
                view?.onTagInfoFail()
            }

            override fun onComplete(vo: BaseVO<CommunityTagVO>?) {
                if (vo == null) {
                    onError("服务器错误")
                } else if (vo.code == 200) {
                    view?.onTagInfoSuc(vo.data)
                } else if (vo.code == 401) {
                    view?.show401()
                } else {
                    onError(vo.msg)
                }
            }
        })
    }


    fun getUserBehaviorStateIm(userId: Int) {
        // A code other than 200 or 401 goes through onError, which drops the message and calls
        // onUserBehaviorStateIMFail.
        commonModel.getUserBehaviorStateIm(userId, object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onError(error: String) {
                view.onUserBehaviorStateIMFail()
            }

            override fun onComplete(data: BaseVO<UserBehaviorStateVO>) {
                if (data!!.code == 200) {
                    view.onUserBehaviorStateIMSuc(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

        })
    }


    /**
     * 获取用户的信息
     */
    fun loadUserInfo(userId: Int) {

        // onError both marks the load as failed and shows the message. Non-200, non-401 codes
        // reuse it, so they get both effects too.
        mModel.getUserInfo(userId, object : UserInfoCallBack {
            override fun onError(error: String) {
                view?.onGetUserInfoFail()
                view?.showMessage(error)
            }

            override fun onComplete(data: BaseVO<UserVO?>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }
        })
    }

    /**
     * Takes position only so that a successful like can update that row in the view.
     */
    fun postDynamicLike(dynamicId: Int, position: Int) {
        mAttentModel?.apply {
            postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
                override fun onError(error: String) {
                    view.showMessage(error)
                }

                override fun onComplete(data: BaseVO<Any>) {
                    // Every non-200 code, including 401, only shows the server message; show401 is
                    // not called here.
                    if (data.code == 200) {
                        view?.onPostDynamicLikeSuc(position)
                    } else {
                        view.showMessage(data.msg)
                    }
                }
            })
        }
    }

    fun postUserFollowUser(userId: Int) {
        // Follows the same code handling as deleteUserFollowUser, with onFollowUser on success.
        followUser.postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())

            }

            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view.onFollowUser()
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }
        })
    }


    /**
     * 分享用户
     */
    fun shareUser(userId: Int) {
        // Creates the share model on the first call; later calls reuse the same instance.
        if (shareModel == null) shareModel = ShareModelImp(this.activity)
        // The user id is sent as a string.
        shareModel?.shareUser(userId.toString(), object : DynamicShareCallback {
            override fun onError(error: String) {
                view?.showMessage(error)
            }

            override fun onComplete(data: BaseVO<ShareVO>) {
                // On success the view receives the ShareVO payload; a 401 calls show401, and other
                // codes show their message through onError.
                if (data.code == 200) {
                    view.onShareCallBack(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }
        })
    }
}
