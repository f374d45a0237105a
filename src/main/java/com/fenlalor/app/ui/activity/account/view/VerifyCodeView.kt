/*
 * View callbacks for sending an SMS, verifying it and loading user info, each with success and
 * failure; only user-info success carries data.
 */
package com.fenlalor.app.ui.activity.account.view

import com.fenlalor.app.base.BaseView

import io.swagger.client.UserVO

interface VerifyCodeView:BaseView {
    fun onGetSmsSuc()
    fun onGetSmsFail()
    fun onGetSmsVerifySuc()
    fun onGetSmsVerifyFail()
    fun onGetUserInfoSuc(data: UserVO)
    fun onGetUserInfoFail()
}
