/*
 * Builds login requests and routes their replies to LoginView. The SMS code request goes through
 * the common model, while both login flows go through LoginModule with the callback built by
 * reply. Both models are lazy, so LoginModule is created from the fragment's activity only on
 * first use, which requires the fragment to be attached.
 */
package com.fenlalor.app.ui.fragment.login

import app.login2.LoginModule
import app.mine.LoginCallback
import cn.sharesdk.framework.PlatformDb
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

/**
 * LoginFragment's presenter (the package's LoginPresenter is LoginActivity's): SMS code, one-key login by the
 * carrier token and WeChat login by the platform account; both logins report to onLoginThirdLoginSuc.
 */
class LoginFragmentPresenter(fragment: LoginFragment) : BasePresenter<LoginView>(fragment) {

    private val commonModel by lazy { CommonModelImp(fragment) }

    private val model by lazy { LoginModule(fragment.requireActivity()) }

    fun getCode(phone: String) = commonModel.getCommonSms(phone, object : CommonModel.GetCommonSmsCallBack {
        override fun onCompete(vo: BaseVO<Any>?) {
            // Code 200 means the code was sent. Any other code reports failure together with the
            // server's message.
            if (vo!!.code == 200) {
                getView()?.onGetCodeSuc()
            } else {
                getView()?.onGetCodeFail()
                getView()?.showMessage(vo.msg)
            }
        }

        override fun onError(s: String?) {
            // A network error only shows the message; onGetCodeFail is not called on this path.
            getView()?.showMessage(s.orEmpty())
        }
    })

    /**
     * One-key login has no platform account, so onLoginThirdLoginSuc receives null as its second
     * argument.
     */
    fun postLoginPhoneOneKey(token: String) = model.loginOneKey(token, reply(null))

    /**
     * Only the platform's userId goes to the server; the whole PlatformDb is handed back to the
     * view on success.
     */
    fun loginThirdLogin(mark: String, db: PlatformDb) = model.loginThirdParty(mark, db.userId, reply(db))

    /**
     * Each call builds a new callback that captures db. Success requires code 200, and both
     * non-200 replies and errors end in onLoginThirdLoginFail plus a message.
     */
    private fun reply(db: PlatformDb?) = object : LoginCallback {
        override fun onComplete(data: BaseVO<LoginVO>) {
            if (data.code == 200) {
                getView()?.onLoginThirdLoginSuc(data.data, db)
            } else {
                getView()?.onLoginThirdLoginFail()
                getView()?.showMessage(data.msg)
            }
        }

        override fun onError(error: String) {
            getView()?.onLoginThirdLoginFail()
            getView()?.showMessage(error)
        }
    }
}
