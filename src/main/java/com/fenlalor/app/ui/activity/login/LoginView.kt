/*
 * Declares LoginView as a BaseView with no extra callbacks.
 */
package com.fenlalor.app.ui.activity.login

import com.fenlalor.app.base.BaseView

interface LoginView : BaseView
