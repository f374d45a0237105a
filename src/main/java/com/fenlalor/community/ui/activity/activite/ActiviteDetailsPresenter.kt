/*
 * A presenter for an activity-details screen that sends three kinds of request and routes each
 * result to the view: the user's behaviour state for a dynamic, a share, and the activity details.
 * Every callback handles the response the same way. Code 200 passes the data to a success method
 * on the view, and 401 calls show401. Any other code goes back into that callback's own onError
 * with the server message, so server errors and transport errors end in the same handler. The
 * three models are built lazily from the activity given to the constructor.
 */
package com.fenlalor.community.ui.activity.activite

import logging.Logger
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.model.ShareModelImp
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import community.CommunityActivityCallback
import community.CommunityActivityModule
import community.CommunityActivityView
import dynamicapi.DynamicShareCallback
import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

class ActiviteDetailsPresenter(activity: ActiviteDetailsActivity)
    : BasePresenter<CommunityActivityView>(activity) {
    /**
     * Built on first use by share, so a screen that never shares never creates this model.
     */
    val shareModel by lazy { ShareModelImp(activity) }
    val mActiviteDetailsModel by lazy { CommunityActivityModule(activity) }
    val commonModel by lazy { CommonModelImp(activity) }


    /**
     * 加载用户行为数据
     */
    fun loadUserBehaviorState(dynamicId: Int, isLike: Boolean) {
        // isLike is not sent with the request. The closure keeps it and hands it back to the view
        // with the server data, so the view knows which action asked for the state.
        commonModel.getUserBehaviorStateIm(dynamicId, object : CommonModel.GetUserBehaviorStateDynamicCallBack {
            override fun onError(error: String) {
                view.onUserBehaviorStateIMFail()
            }

            override fun onComplete(info: BaseVO<UserBehaviorStateVO>) {
                if (info.code == 200) {
                    view.showUserBehaviorState(info.data, dynamicId, isLike)
                } else if (info.code == 401) {
                    view.show401()
                } else {
                    // Any code other than 200 or 401 counts as a failure, and the view gets
                    // onUserBehaviorStateIMFail just as it would for a transport error.
                    onError(info.msg)
                }
            }

        })
    }

    fun share(userId: String) {
        shareModel.shareActivite(userId, object : DynamicShareCallback {
            override fun onComplete(info: BaseVO<ShareVO>) {
                if (info.code == 200) {
                    view.onShareCallBack(info.data)
                } else if (info.code == 401) {
                    view.show401()
                } else {
                    // Re-entering onError means a rejected share shows the server's msg text
                    // through showMessage.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }


    fun getCommunityActivite(id: String) {

        mActiviteDetailsModel.getCommunityActivity(id, object : CommunityActivityCallback {
            override fun onError(error: String) {
                view.showMessage(error)
                // The error text is shown first, then the view is told the details load failed.
                view.onActiviteDetailFail()
            }

            override fun onComplete(info: BaseVO<CommunityActivityVO>) {
                if (info.code == 200) {
                    // The whole payload is logged before it reaches the view.
                    Logger.log(info.data.toString())
                    view.onActiviteDetailSuc(info.data)
                } else if (info.code == 401) {
                    view.show401()
                } else {
                    onError(info.msg)
                }

            }

        })

    }

}
