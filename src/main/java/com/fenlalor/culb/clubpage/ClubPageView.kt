/*
 * Callbacks the presenter uses to hand results to the screen: one success/fail pair for profile
 * info, one for the activity list, and two for dynamics pages.
 */
package com.fenlalor.culb.clubpage

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityActivityVO
import io.swagger.client.DynamicVO
import io.swagger.client.UserVO

interface ClubPageView : BaseView {
    fun onGetUserInfoSuc(data: UserVO?)
    fun onGetUserInfoFail()

    fun onGetFristListSuc(data: List<CommunityActivityVO>?)
    fun onGetFristListFail()

    fun onFirstListSuc(data: List<DynamicVO>?)
    fun onFirstListFail()
    fun onMoreListSuc(data: List<DynamicVO>?)
    fun onMoreListFail()
}
