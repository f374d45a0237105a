/*
 * Callbacks from the presenter to the fragment for code-request and WeChat-login results,
 * including the WeChat PlatformDb.
 */
package com.fenlalor.app.ui.fragment.login

import cn.sharesdk.framework.PlatformDb

import com.fenlalor.app.base.BaseView

import io.swagger.client.LoginVO

interface LoginView : BaseView {
    fun onGetCodeSuc()
    fun onGetCodeFail()
    fun onLoginThirdLoginSuc(data: LoginVO?,openId: PlatformDb?)
    fun onLoginThirdLoginFail()
}
