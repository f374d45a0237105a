/*
 * Binds LoginPresenter to LoginView through BasePresenter and adds no behaviour of its own.
 */
package com.fenlalor.app.ui.activity.login

import com.fenlalor.app.base.BasePresenter

class LoginPresenter(activity: LoginActivity) : BasePresenter<LoginView>(activity)
