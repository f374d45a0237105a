/*
 * Fetches user info through StartPageModule and reports the outcome to the start page view. A
 * reply with code 200 passes its data, which may be null, to onUserInfoSuc; every other reply and
 * every error reach onUserInfoFail.
 */
package com.fenlalor.app.ui.activity.startpage

import app.mine.UserInfoCallback
import app.userinfo.StartPageModule
import app.userinfo.StartPageView
import com.fenlalor.app.base.BasePresenter
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class StartPagePresenter(activity: StartPageActivity) : BasePresenter<StartPageView>(activity) {
    /**
     * Created on the first getUserInfo call.
     */
    private val model: StartPageModule by lazy { StartPageModule(activity) }
    fun getUserInfo() {
        model.getUserInfo(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onUserInfoSuc(data.data)
                } else {
                    // Routes non-200 replies through the same failure path; the message is not
                    // passed on.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onUserInfoFail()
            }
        })
    }
}
