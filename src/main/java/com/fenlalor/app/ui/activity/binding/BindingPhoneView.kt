/*
 * View callbacks for code sending and phone binding; binding success supplies a LoginVO.
 */
package com.fenlalor.app.ui.activity.binding

import com.fenlalor.app.base.BaseView

import io.swagger.client.LoginVO

interface BindingPhoneView : BaseView {
    fun onGetCodeFail()
    fun onGetCodeSuc()
    fun onBindingFail()
    fun onBindingSuc(loginVO: LoginVO)
}
