/*
 * Connects the personal page screen to four models: it starts requests for dynamics lists,
 * profiles, follow and unfollow, behavior state checks and share data, and routes each reply to a
 * matching PersonalPageView callback. Every reply handler follows one pattern. Code 200 passes the
 * data to a success callback and code 401 calls show401. Any other code is handed to that
 * handler's own onError with the server message, so server-side failures and request failures
 * reach the view through one path. The list handlers use the requested page number to pick between
 * first-page and later-page callbacks. Between calls, the presenter keeps no state except the
 * lazily built models.
 */
package com.fenlalor.app.ui.activity.personalpage

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.FollowModel
import com.fenlalor.app.model.FollowModelImp
import com.fenlalor.app.ui.activity.dynamic.DynamicModel
import com.fenlalor.app.ui.activity.dynamic.DynamicModelImp
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class PersonalPagePersent(activity: PersonalPageActivity) : BasePresenter<PersonalPageView>(activity) {
    var activity = activity
    /**
     * Each model is built on first use from whatever activity holds at that moment, so reassigning
     * activity afterwards does not change a model that already exists.
     */
    private val model by lazy { DynamicModelImp(this.activity) }
    private val mModel by lazy { PersonalModelImp(this.activity) }
    private val commonModel by lazy { CommonModelImp(this.activity) }
    private val followUser by lazy { FollowModelImp(this.activity) }


    /**
     * Follows the user with the given id; a failure message of null is shown as an empty string.
     */
    fun postUserFollowUser(followeduserid: Int) {
        followUser.postUserFollowUser(followeduserid, object : FollowModel.PostUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200)
                    getView().onFollowUser()
                else if (data.code == 401)
                    getView().show401()
                else onError(data.msg)
            }

            override fun onError(error: String?) {
                getView().showMessage(error ?: "")
            }
        })
    }

    fun getUserBehaviorStateIm(userid: Int) {
        // Code 200 hands the state to onUserBehaviorStateIMSuc. Other non-401 codes and request
        // failures both end in onUserBehaviorStateIMFail, which takes no message, so the server
        // msg passed to onError goes unused.
        commonModel.getUserBehaviorStateIm(userid,object :CommonModel.GetUserBehaviorStateDynamicCallBack{
            override fun onComplete(data: BaseVO<UserBehaviorStateVO>) {
                when(data!!.code)
                {
                    200->
                    {
                        getView().onUserBehaviorStateIMSuc(data.data)
                    }
                    401->
                    {
                      getView().show401()
                    }
                    else->
                    {
                        onError(data.msg)
                    }

                }
            }

            override fun onError(msg: String) {
                getView().onUserBehaviorStateIMFail()
            }

        })
    }

    fun deleteUserFollowUser(followeduserid: Int) {
        followUser.deleteUserFollowUser(followeduserid, object : FollowModel.DeleteUserFollowUser {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200)
                    getView().onUnFollowUser()
                else if (data.code == 401)
                    getView().show401()
                else onError(data.msg)
            }

            override fun onError(error: String?) {
                getView().showMessage(error ?: "")
            }
        })
    }

    /**
     * Routes outcomes the same way as getUserBehaviorStateIm, but takes no user id and reports
     * through the Dynamic success and failure callbacks.
     */
    fun getUserBehaviorStateDynamic() {
        commonModel.getUserBehaviorStateDynamic(object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onComplete(data: BaseVO<UserBehaviorStateVO>) {
                when (data!!.code) {
                    200 -> {
                        getView().onUserBehaviorStateDynamicSuc(data.data)
                    }
                    401 -> {
                        getView().show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(msg: String) {
                getView().onUserBehaviorStateDynamicFail()
            }
        })

    }


    /**
     * On success, page 1 goes to onFirstListSuc and any other page number goes to onMoreListSuc,
     * e.g. getList(2, 10) appends through onMoreListSuc.
     */
    fun getList(page: Int, size: Int) {
        model.getDyamic(page, size, object : DynamicModel.DynamicListCallback {
            override fun onComplete(data: BaseVO<List<DynamicVO>>) {
                if (data.code == 200) {
                    if (page == 1)
                        getView().onFirstListSuc(data.data)
                    else
                        getView().onMoreListSuc(data.data)
                } else if (data.code == 401)
                    getView()?.show401()
                else onError(data.msg)
            }

            override fun onError(str: String) {
                // Failure uses the same page rule to pick its callback, then also shows the
                // message.
                if (page == 1)
                    getView().onFirstListFail()
                else getView().onMoreListFail()
                getView().showMessage(str)
            }
        })
    }

    fun getUserInfo() {
        mModel.getUserInfo(object : PersonalModel.UserInfoCallBack {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    getView()?.let {
                        it.onGetUserInfoSuc(data.data)
                    }
                } else if (data.code == 401)
                    getView()?.show401()
                else onError(data.msg)
            }

            override fun onError(error: String) {
                getView()?.let {
                    it.onGetUserInfoFail()
                }
                getView()?.let {
                    it.showMessage(error)
                }
            }
        })
    }

    /**
     * Uses the same callback type and view methods as getUserInfo, so the view receives
     * onGetUserInfoSuc for both its own and another user's profile and cannot tell which request
     * answered.
     */
    fun getOtherUserInfo(userId: Int) {
        mModel.getOhterUserInfo(userId, object : PersonalModel.UserInfoCallBack {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    getView()?.let {
                        it.onGetUserInfoSuc(data.data)
                    }
                } else if (data.code == 401)
                    getView()?.show401()
                else onError(data.msg)
            }

            override fun onError(error: String) {
                getView()?.let {
                    it.onGetUserInfoFail()
                }
                getView()?.let {
                    it.showMessage(error)
                }
            }
        })
    }

    fun getOhterUserDynamic(userId: Int, page: Int, size: Int) {
        // The id is passed as text, e.g. 42 becomes "42"; results go through the same first/more
        // callbacks as getList.
        model.loadOtherUserDynamics("" + userId, page, size, object : DynamicModel.DynamicListCallback {
            override fun onComplete(data: BaseVO<List<DynamicVO>>) {
                if (data.code == 200) {
                    if (page == 1)
                        (getView() as PersonalPageView).onFirstListSuc(data.data)
                    else
                        (getView() as PersonalPageView).onMoreListSuc(data.data)
                } else if (data.code == 401)
                    getView()?.let {
                        it.show401()
                    }
                else onError(data.msg)
            }

            override fun onError(str: String) {
                if (page == 1)
                    getView().onFirstListFail()
                else getView().onMoreListFail()
                getView().showMessage(str)
            }
        })
    }

    fun getPartnerInfoHomeShare(userId: Int) {
        // The callback interface is written with its full package because the imported
        // DynamicModel name refers to a different type in the dynamic package.
        mModel.getUserInfoHomeShare(userId,object:com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel.ShareCallBack{
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code == 200) {
                    getView().onShareCallBack(data.data)
                } else if (data.code == 401)
                    getView().show401()
                else onError(data.msg)
            }

            // Share failures are silently ignored
            override fun onError(error: String) {
            }

        })
    }

}
