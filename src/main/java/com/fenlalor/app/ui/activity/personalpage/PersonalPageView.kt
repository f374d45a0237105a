/*
 * Declares the hooks the personal page presenter calls: success and failure pairs for list pages,
 * profile load, behavior state checks, plus follow, unfollow and share results.
 */
package com.fenlalor.app.ui.activity.personalpage

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO

interface PersonalPageView : BaseView {
    /**
     * Data may be null, since the presenter forwards the reply's data field unchecked.
     */
    fun onFirstListSuc(data: List<DynamicVO>?)
    fun onMoreListSuc(data: List<DynamicVO>?)
    fun onFirstListFail()
    fun onMoreListFail()
    fun onGetUserInfoSuc(data: UserVO?)
    fun onGetUserInfoFail()
    fun onFollowUser()
    fun onUnFollowUser()
    fun onUserBehaviorStateDynamicSuc(data: UserBehaviorStateVO?)
    fun onUserBehaviorStateDynamicFail()
    fun onUserBehaviorStateIMSuc(data: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()
    fun onShareCallBack(data: ShareVO?)
}
