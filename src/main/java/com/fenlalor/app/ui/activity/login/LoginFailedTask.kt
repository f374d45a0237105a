/*
 * Switches to manual phone entry when one-key login fails, hiding the login choices and clearing
 * the agreement tick.
 */
package com.fenlalor.app.ui.activity.login

import android.view.View
import kotlinx.android.synthetic.main.activity_login.*

class LoginFailedTask(val activity: LoginActivity) :Runnable{

    override fun run() {

        activity.loginLayout.visibility = View.GONE
        activity.closeBtn.visibility = View.VISIBLE
        activity.loginByPhoneEdit.visibility = View.VISIBLE
        activity.agreed = false
        activity.updateAgreeImage()


    }


}
