/*
 * Lists the results the mine screen receives for user info, captain application and invite code,
 * each with a failure and a success callback.
 */
package com.fenlalor.app.ui.fragment.mine

import com.fenlalor.app.base.BaseView
import com.fenlalor.app.bean.ApplyCaptainState

import io.swagger.client.UserCaptainVO
import io.swagger.client.UserVO

interface MineView : BaseView {
    /**
     * The user-info callbacks also come as overloads that carry an extra id Int with the result.
     */
    fun onGetUserInfoFail(id: Int)
    fun onGetUserInfoSuc(data: UserVO, id: Int)
    fun onGetUserInfoFail()
    fun onGetUserInfoSuc(data: UserVO)

    fun onUserApplyCaptainFail()
    fun onUserApplyCaptainSuc(data: ApplyCaptainState)

    fun onUserInviteCodeFail()
    fun onUserInviteCodeSuc(data: UserCaptainVO)

}
