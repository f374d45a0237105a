/*
 * Loads the three parts of a user's page through three lazily created models and passes each
 * result to ClubPageView: profile info, the newest community activity, and a paged list of
 * dynamics. Each callback sends code 200 to a success method and 401 to show401. Any other code
 * goes into that callback's own onError, so server errors and request failures share one failure
 * path. The presenter keeps no paging state, because each caller passes the page it wants.
 */
package com.fenlalor.culb.clubpage

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.dynamic.DynamicModel
import com.fenlalor.app.ui.activity.dynamic.DynamicModelImp
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import io.swagger.client.CommunityActivityVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO
import m8.PersonalModelImp
import app.mine.UserInfoCallback

class ClubPagePresenter(activity: ClubPageActivity) : BasePresenter<ClubPageView>(activity) {
    //用户主页信息
    private val mPersonalModelImp by lazy { PersonalModelImp(activity) }

    //动态
    private val mDynamicModelImp by lazy { DynamicModelImp(activity) }

    //活动
    private val mClubModelImp by lazy { ClubModelImp(activity) }

    /**
     * On failure the view is told the load failed and also shown the error text. A 401 shows only
     * the 401 prompt and never calls onGetUserInfoFail.
     */
    fun getUserInfo(userId: String) {
        mPersonalModelImp.getUserInfo(userId, object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }
            override fun onError(error: String) {
                view?.onGetUserInfoFail()
                view?.showMessage(error)
            }

        })
    }

    fun getUserActivite(userId: String?) {
        // Always requests page 1 with size 1 (only the first activity is shown), so there is no paging for this list.
        mClubModelImp.getCommunityActviteList(null, null, null, userId, 1, 1, object : ClubModel.ActiviteListCallBack {
            override fun onComplete(vo: BaseVO<List<CommunityActivityVO>>?) {
                // A null response counts as a failure with a fixed message. This onError only
                // reports that the list failed and does not display any text.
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

            override fun onError(error: String?) {
                view.onGetFristListFail()
            }

        })
    }

    /**
     * The callback captures page, so each reply is routed by the page that was requested. Page 1
     * goes to the first-list methods, and any other page to the more-list methods. For example, a
     * successful reply for page 2 calls onMoreListSuc.
     */
    fun getUserDynamic(userId: String, page: Int, pageSize: Int) {
        mDynamicModelImp.loadOtherUserDynamics(userId, page, pageSize, object : DynamicModel.DynamicListCallback {
            override fun onComplete(data: BaseVO<List<DynamicVO>>) {
                if (data.code == 200) {
                    if (page == 1) {
                        view.onFirstListSuc(data.data)
                    } else {
                        view.onMoreListSuc(data.data)
                    }
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // Both failure routes also show the message. A 401 calls neither fail method.
            override fun onError(str: String) {
                if (page == 1) {
                    view.onFirstListFail()
                } else {
                    view.onMoreListFail()
                }
                view.showMessage(str)
            }

        })
    }
}
