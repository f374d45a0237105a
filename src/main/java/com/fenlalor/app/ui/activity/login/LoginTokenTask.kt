/*
 * Passes the one-key login token to the presenter on the UI thread.
 */
package com.fenlalor.app.ui.activity.login

import logging.Logger

class LoginTokenTask(val token: String, val activity: LoginActivity) : Runnable{

    override fun run() {
        Logger.log("token = $token")
        activity?.presenter?.loginByAccessToken(token)
    }

}
