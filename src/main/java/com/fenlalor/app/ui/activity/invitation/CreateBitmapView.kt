/*
 * View callbacks that report whether fetching the user's invite code succeeded, delivering a
 * UserCaptainVO on success.
 */
package com.fenlalor.app.ui.activity.invitation

import com.fenlalor.app.base.BaseView

import io.swagger.client.UserCaptainVO

interface CreateBitmapView : BaseView {

    /**
     * 获取邀请码成功
     */
    fun onGetUserInviteCodeSuc(data: UserCaptainVO)

    /**
     * 获取邀请码失败
     */
    fun onGetUserInviteCodeFail()

}
