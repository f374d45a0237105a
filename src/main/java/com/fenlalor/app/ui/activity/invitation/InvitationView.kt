/*
 * View callbacks for the invitation screen that cover three exchanges: loading captain invite
 * info, fetching the invite code and entering a code. Each exchange has a success hook and a
 * failure hook.
 */
package com.fenlalor.app.ui.activity.invitation

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserCaptainInviteInfoVO

import io.swagger.client.UserCaptainVO

interface InvitationView : BaseView {

    /**
     * 获取队长邀请信息成功
     */
    fun onUserInviteListSuc(data: UserCaptainInviteInfoVO)

    /**
     * 获取队长邀请信息失败
     */
    fun onUserInviteListFail()

    /**
     * 获取邀请码成功
     */
    fun onGetUserInviteCodeSuc(data: UserCaptainVO)

    /**
     * 获取邀请码失败
     */
    fun onGetUserInviteCodeFail()

    fun onInputCode()

    fun onInputCodeFail()
}
