package app.login2

import android.app.Application
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener

/**
 * One-key login: asks the carrier's number-auth service for a token of the SIM's phone number and hands it to the
 * callback; the backend turns the token into a login (login/phone/onekey).
 */
class OneKeyLoginManager private constructor() {
    private var app: Application? = null
    private var callback: LoginResultCallback? = null

    /** Called once consent is given, before any login. */
    fun initContext(application: Application) {
        app = application
    }

    fun setCallbackListener(listener: LoginResultCallback) {
        callback = listener
    }

    fun initAndStart(application: Application) {
        if (app == null) initContext(application)
        PhoneNumberAuthHelper.getInstance(application, object : TokenResultListener {
            override fun onTokenSuccess(token: String) {
                callback?.onLoginSuccess(token)
            }

            override fun onTokenFailed(reason: String) {
                callback?.onError()
            }
        }).getLoginToken(application, 5000)
    }

    companion object {
        private val manager by lazy { OneKeyLoginManager() }

        @JvmStatic
        fun getInstance() = manager
    }
}
