/*
 * A lazily created single instance that forwards calls to OneKeyLoginManager's own instance. The
 * listener should be set before startLogin so the outcome reaches it.
 */
package com.fenlalor.app.ui.fragment.login

import android.app.Application
import app.login2.LoginResultCallback
import app.login2.OneKeyLoginManager

/** One-key login for LoginFragment: OneKeyLoginManager's token or failure, told to a LoginListener. */
class NeedLoginUtils private constructor() {

    fun setLoginListener(listener: LoginListener) = OneKeyLoginManager.getInstance().setCallbackListener(object : LoginResultCallback {
        // The manager's success message string is passed on unchanged to ssoLoginListener.
        override fun onLoginSuccess(msg: String) = listener.ssoLoginListener(msg)
        override fun onError() = listener.onError()
    })

    fun startLogin(application: Application) = OneKeyLoginManager.getInstance().initAndStart(application)

    companion object {
        private val utils by lazy { NeedLoginUtils() }

        @JvmStatic
        fun getInstance() = utils
    }
}
