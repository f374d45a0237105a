/*
 * Lists the results the account security screen is told about. Only the user info and binding
 * state successes carry data; every failure carries none.
 */
package com.fenlalor.app.ui.activity.security

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBindStateVO

import io.swagger.client.UserVO

interface AccountSecurityView : BaseView {

    fun onGetUserInfoSuc(data: UserVO)

    fun onGetUserInfoFail()

    fun onGetLoginBindingStateSuc(data: UserBindStateVO)

    fun onGetLoginBindingStateFail()

    fun onLoginBindingUnThirdLoginSuc()

    fun onLoginBindingUnThirdLoginFail()

    fun onBindingWxSuc()

    fun onBindingWxFail()

}
