/*
 * Presenter for an organization profile screen: it forwards requests from OrganizationActivity to
 * model objects that are each created lazily on first use, and routes every result back to a
 * CommunityProfileView. Most methods pass an anonymous callback that maps response code 200 to a
 * success method on the view, 401 to show401, and any other code to the callback's own onError.
 * getUserDynamic calls the HTTP service directly through RxJava, and convertToCommunityList turns
 * its raw response into list entries tagged with an item style. Paged requests use page 1 to
 * choose first-load view methods and later pages to choose load-more ones.
 */
package com.fenlalor.organization

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.CourseModel
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.app.ui.fragment.attent.AttentDataSource
import com.fenlalor.app.ui.fragment.attent.AttentModel
import com.fenlalor.app.ui.activity.dynamic.DynamicModelImp
import com.fenlalor.bean.BaseVoListCommunityNew
import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.bean.MyCommunityObjectVo
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.model.TagModel
import com.fenlalor.community.model.TagModelImp
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import com.fenlalor.net.HttpUtils
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import dynamicapi.DynamicShareCallback
import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityObjectVo
import io.swagger.client.CommunityTagVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import java.math.BigDecimal
import java.util.HashMap
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import m8.PersonalModelImp
import app.mine.UserInfoCallback
import partner.CommunityProfileView
import partner.PartnerEvaluateCallback
import partner.PartnerEvaluateModule

/**
 * Takes the activity both as the base presenter's view owner and as the context handed to every
 * lazily built model below.
 */
class OrganizationPresenter constructor(activity: OrganizationActivity) :
    BasePresenter<CommunityProfileView>(activity) {
    val mPersonalModelImp: PersonalModelImp by lazy { PersonalModelImp(activity) }
    val model: PartnerEvaluateModule by lazy {
        PartnerEvaluateModule(activity)
    }
    private val mDynamicModelImp: DynamicModelImp by lazy { DynamicModelImp(activity) }
    val mClubModelImp: ClubModelImp by lazy { ClubModelImp(activity) }
    val courseModel: CourseModelImp by lazy { CourseModelImp(activity) }
    val followUser: FollowModelImp by lazy { FollowModelImp(activity) }
    val commonModel: CommonModelImp by lazy { CommonModelImp(activity) }
    val shareModel: ShareModelImp by lazy { ShareModelImp(activity) }
    val mAttentModel: AttentModel by lazy { AttentModel(activity) }
    val mTagModel: TagModelImp by lazy { TagModelImp(activity) }

    /**
     * On code 200 calls onUnFollowUser, on 401 calls show401, and otherwise routes msg into
     * onError, whose orEmpty turns a null message into an empty string before showMessage.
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
     * page and size are passed through unchanged; the view gets the evaluation data only on code
     * 200.
     */
    fun getPartnerEvaluate(partnerId: Int, type: Int, page: Int, size: Int) {
        model.loadPartnerEvaluate(partnerId, type, page, size,
                object : PartnerEvaluateCallback {
                    override fun onEvaluateLoaded(info: BaseVoListPartnerEvaluateVO) {
                        if (info.code == 200) {
                            view?.onGetEvalute(info.data)
                        } else {
                            // Every non-200 code, 401 included, ends in onGetEvaluteFail; the
                            // message text is dropped because onError never reads it.
                            onError(info.msg)
                        }
                    }

                    override fun onError(error: String) {
                        view?.onGetEvaluteFail()
                    }
                })
    }

    fun loadCourseList(courseName: String?, schoolId: String?, courseType: Int?, difficulty: String?, page: Int, size: Int) {
        // The page is captured in CourseListCallback so that only a first-page result reaches the
        // view.
        courseModel.getCourseList(courseName, null, null, courseType, difficulty, page, size, CourseListCallback(page, this))
    }

    /**
     * A null response, an error code and a transport error all end in onTagInfoFail, because the
     * message passed to onError is ignored.
     */
    fun getTagInfo(id: String) {
        mTagModel?.getTagInfo(id, object : TagModel.TagInfoCallBack {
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

            override fun onError(s: String?) {
                view?.onTagInfoFail()
            }
        })
    }

    fun getUserActivite(id: String?) {
        // Only the id filter is set and the request asks for page 1 with size 1, so at most one
        // activity is fetched.
        mClubModelImp.getCommunityActviteList(null, null, null, id, 1, 1, object : ClubModel.ActiviteListCallBack {

            override fun onComplete(vo: BaseVO<MutableList<CommunityActivityVO>>?) {
                if (vo == null) {
                    onError("服务器错误")
                } else if (vo.code == 200) {
                    view.onGetFristListSuc(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String?) {
                // The error text is ignored; the view only learns that the request failed.
                view.onGetFristListFail()
            }

        })
    }

    /**
     * On code 200 hands the behavior state to onUserBehaviorStateIMSuc; 401 calls show401; other
     * codes and transport errors call onUserBehaviorStateIMFail.
     */
    fun getUserBehaviorStateIm(userId: Int) {
        commonModel.getUserBehaviorStateIm(userId, object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onComplete(vo: BaseVO<UserBehaviorStateVO>) {
                if (vo!!.code == 200) {
                    view.onUserBehaviorStateIMSuc(vo.data)
                } else if (vo.code == 401) {
                    view.show401()
                } else {
                    onError(vo.msg)
                }
            }

            override fun onError(s: String) {
                view.onUserBehaviorStateIMFail()
            }
        })
    }


    fun getUserDynamic(userId: String, page: Int, size: Int) {
        // Builds the query map by hand, for example userId "42", page 2 and size 10 give
        // otherUserId=42, page=2, size=10; otherUserId is sent only when userId is not empty.
        val map = HashMap<String, String>()
        if (StringUtils.isNotEmpty(userId.toString())) {
            map["otherUserId"] = userId
        }
        map["page"] = page.toString()
        map["size"] = size.toString()
        // The request runs on the io scheduler and results are delivered on the Android main
        // thread, so the view methods below are called on the UI thread.
        HttpUtils
                .getInstance()
                .getService(Api3::class.java)
                .getUserDynamic(map)
                .map<BaseVoListCommunityNew> { convertToCommunityList(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<BaseVoListCommunityNew> {

                    override fun onSubscribe(d: Disposable) {
                        // Registers the subscription with BasePresenter through addSubscription.
                        addSubscription(d)
                    }

                    override fun onNext(data: BaseVoListCommunityNew) {
                        if (data.code == 200) {
                            // With page 1 the result replaces the list through onFirstListSuc; any
                            // other page appends through onMoreListSuc.
                            if (page == 1) {
                                view.onFirstListSuc(data.data) //首次加载
                            } else view.onMoreListSuc(data.data) //加载更多
                        } else if (data.code == 401) {
                            // A 401 calls only show401, so neither list failure method runs for
                            // it.
                            view?.show401()
                        } else {
                            // Other codes fail the same way as a transport error, split by page.
                            if (page == 1) {
                                view.onFirstListFail() //首次加载
                            } else view.onMoreListFail() //加载更多
                        }
                    }

                    // Also receives exceptions thrown while mapping the response in
                    // convertToCommunityList.
                    override fun onError(e: Throwable) {
                        if (page == 1) {
                            view.onFirstListFail() //首次加载
                        } else view.onMoreListFail() //加载更多
                    }

                    override fun onComplete() {}
                })
    }

    fun getUserInfo(userId: String) {
        mPersonalModelImp.getUserInfo(userId, object : UserInfoCallback {
            override fun onError(error: String) {
                // Because onComplete routes codes other than 200 and 401 here, those codes both
                // mark the load as failed and show the server message.
                view?.onGetUserInfoFail()
                view?.showMessage(error)
            }

            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else onError(data.msg)
            }
        })
    }

    fun postDynamicLike(dynamicId: Int, position: Int) {
        // position is passed through unchanged so the view can update that row after a successful
        // like.
        mAttentModel?.postDynamicLike2(dynamicId, object : AttentDataSource.LikeCallback {
            override fun onComplete(data: BaseVO<Any>) {
                // No 401 branch here: any code other than 200, including 401, just shows the
                // server message.
                if (data.code == 200)
                    view?.onPostDynamicLikeSuc(position)
                else
                    view.showMessage(data.msg)
            }

            override fun onError(error: String) {
                view.showMessage(error)
            }
        })
    }

    fun postUserFollowUser(userId: Int) {
        followUser.postUserFollowUser(userId, object : FollowModel.PostUserFollowUser {
            override fun onError(error: String?) {
                view.showMessage(error.orEmpty())
            }

            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200)
                    view.onFollowUser()
                else if (data.code == 401) {
                    view.show401()
                } else onError(data.msg)
            }
        })
    }

    /**
     * The user id is sent as a string; on code 200 the ShareVO payload goes to onShareCallBack.
     */
    fun shareUser(userId: Int) {
        shareModel.shareUser(userId.toString(), object : DynamicShareCallback {
            override fun onError(error: String) {
                view?.showMessage(error)
            }

            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code == 200) view.onShareCallBack(data.data)
                else if (data.code == 401) {
                    view.show401()
                } else onError(data.msg)
            }
        })
    }


    /**
     * A nested class rather than an inner one, so it reaches the view only through the presenter
     * reference it is given.
     */
    class CourseListCallback
    /**
     * pageType holds the requested page number; success and failure reach the view only when it is
     * 1, so later pages are silently ignored, while 401 calls show401 for any page.
     */
    constructor(private val pageType: Int, private val presenter: OrganizationPresenter) : CourseModel.CourseListCallBack {
        override fun onComplete(info: BaseVO<List<PageCourseListVO>>) {
            when (info.code) {
                200 -> {
                    if (pageType == 1) {
                        presenter.view?.onGetPinkeSuc(info.data)
                    }
                }
                401 -> {
                    presenter.view?.show401()
                }
                else -> onError(info.msg)
            }
        }

        override fun onError(error: String) {
            if (pageType == 1) {
                presenter.view?.onGetPinkeFail()
            }
        }
    }

    companion object {

        /**
         * Copies code and msg and always sets data to a non-null list, which stays empty unless
         * the code is 200 and the payload holds items.
         */
        fun convertToCommunityList(it: BaseVO<*>): BaseVoListCommunityNew {
            var bvlcn = BaseVoListCommunityNew()
            bvlcn.code = it.code
            bvlcn.msg = it.msg
            var list = arrayListOf<MyCommunityObjectVo>()
            if (it.code == 200) {
                // The payload is cast to a nullable list without a type check, so element types
                // are only checked when each item is read.
                var data = it.data as List<CommunityObjectVo?>?
                if (ListUtils.isNotEmpty(it.data as List<CommunityObjectVo?>?)) {
                    //根据动态的媒体类型确定每一项的列表样式
                    for (vo in data!!) {
                        var vo1 = MyCommunityObjectVo()
                        vo1.vo = vo
                        // Null entries are still wrapped and added with type -1, so the output
                        // keeps the same size and order as the input.
                        if (vo == null) {
                            vo1.setmItemTpye(-1)
                        } else if (vo.type == 1) {
                            vo1.setmItemTpye(0)
                        } else if (vo.type == 2) {
                            var dataList = vo.dataList
                            // mediaType 1 selects the image branch and 2 the video branch; any
                            // other value falls to -1.
                            when (dataList.mediaType.toInt()) {
                                1 -> {
                                    var image = dataList.image
                                    if (ListUtils.isNotEmpty(image)) {
                                        // One image gives style 0 and two or more give style 1; an
                                        // empty image list gives -1.
                                        if (image.size == 1) {
                                            vo1.setmItemTpye(0)
                                        } else vo1.setmItemTpye(1)
                                    } else vo1.setmItemTpye(-1)
                                }
                                2 -> {
                                    var video = dataList.video
                                    if (ListUtils.isNotEmpty(video)) {
                                        // Only the first video decides the style.
                                        var videoInfo = video.get(0)
                                        // compareTo returns -1, 0 or 1, so greater than -1 means
                                        // width >= height: 1280 by 720 gives 1 and style 3, 720 by
                                        // 1280 gives -1 and style 2, and 720 by 720 gives 0 and
                                        // style 3.
                                        if (BigDecimal(videoInfo.width).compareTo(BigDecimal(videoInfo.height)) > -1) {
                                            vo1.setmItemTpye(3)
                                        } else {
                                            vo1.setmItemTpye(2)
                                        }
                                    } else vo1.setmItemTpye(-1)
                                }
                                else -> {
                                    vo1.setmItemTpye(-1)
                                }
                            }
                        }
                        // Every wrapper is added, including those with style -1.
                        list.add(vo1)
                    }
                }
            }
            // For a non-200 code the list is still empty here, so callers that read data get an
            // empty list rather than null.
            bvlcn.data = list
            return bvlcn
        }
    }
}
