/*
 * Defines the callbacks through which the presenter delivers location fixes and server results to
 * the fragment. Success methods receive the data along with values the request passed through (the
 * fix, header, tag, userid, partner). A location failure gets the failed fix; the other failure
 * methods get nothing.
 */
package com.fenlalor.app.ui.fragment.together

import com.amap.api.location.AMapLocation
import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.UserVO

interface TogetherView : BaseView {

    fun onGetLocationSuc(amapLocation :AMapLocation)

    fun onGetLocationFail(amapLocation :AMapLocation)

    fun onUserNearByUserInfoSuc(data:UserVO?,header:String)

    fun onUserNearbyUserAll(data:List<UserVO>?,amapLocation: AMapLocation)

    fun onUserNearbyUserChangeShowStateSuc(data:Boolean?)

    fun onUserNearbyUserChangeShowStateFail()


    fun onChangeShowSuc(data:List<UserVO>?, tag:Int)

    fun onUserChangeShowFail()

    fun onUserBehaviorStateIMSuc(stateVO: UserBehaviorStateVO, userid:Int, partner : Boolean)

    fun onUserBehaviorStateIMFail()
}
