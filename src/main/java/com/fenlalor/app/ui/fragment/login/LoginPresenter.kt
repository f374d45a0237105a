/*
 * Runs the login requests for LoginActivity: third-party login by platform user ID, one-key login
 * by access token, and SMS code requests. Each method builds a callback and hands it to
 * LoginModule or CommonModelImp. That callback reports back to the ThirdLoginView through
 * getView(), so results are dropped when no view is attached. For both login paths a response code
 * of 200 means success; any other code and any transport error both call showThirdLoginLoading and
 * then show a message.
 */
package com.fenlalor.app.ui.fragment.login

import cn.sharesdk.framework.PlatformDb
import app.mine.LoginCallback
import app.login2.LoginModule
import app.login2.ThirdLoginView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.app.ui.activity.login.LoginActivity
import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

class LoginPresenter(loginFragment: LoginActivity) : BasePresenter<ThirdLoginView>(loginFragment) {

    val loginActivity: LoginActivity = loginFragment

    /**
     * Built on first use; both models get the activity passed to the constructor.
     */
    val commonModel: CommonModelImp by lazy {
        CommonModelImp(loginActivity)
    }

    val model: LoginModule by lazy {
        LoginModule(loginActivity)
    }

    /**
     * Only openid.userId is sent to the server; on success the whole PlatformDb goes back to the
     * view together with the LoginVO.
     */
    fun loginByOpenId(mark: String, openid: PlatformDb) {
        val callback = object : LoginCallback {
            override fun onComplete(data: BaseVO<LoginVO>) {
                if (data.code == 200) {
                    getView()?.onThirdLoginSuccess(data.data, openid)
                } else {
                    getView()?.showThirdLoginLoading()
                    getView()?.showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showThirdLoginLoading()
                getView()?.showMessage(error)
            }

        }
        model.loginThirdParty(mark, openid.userId, callback)
    }

    fun loginByAccessToken(accessToken: String) {
        val callback = object : LoginCallback {
            override fun onComplete(data: BaseVO<LoginVO>) {
                if (data.code == 200) {
                    // This path has no platform account, so the view receives null in place of a
                    // PlatformDb.
                    getView()?.onThirdLoginSuccess(data.data, null)
                } else {
                    getView()?.showThirdLoginLoading()
                    getView()?.showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showThirdLoginLoading()
                getView()?.showMessage(error)
            }
        }

        model.loginOneKey(accessToken, callback)
    }

    fun getCode(phone: String) {
        commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
            override fun onCompete(vo: BaseVO<Any>?) {
                if (vo!!.code == 200) {
                    getView()?.onGetCodeSuc()
                } else {
                    getView()?.onGetCodeFail()
                    getView()?.showMessage(vo.msg)
                }
            }

            // A non-200 reply also calls onGetCodeFail, but a transport error only shows the
            // message; a null error text is shown as an empty string.
            override fun onError(s: String?) {
                getView()?.showMessage(s.orEmpty())
            }
        })
    }
}
