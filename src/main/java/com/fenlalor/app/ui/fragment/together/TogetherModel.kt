/*
 * Declares the data operations for the nearby-users screen, each paired with a callback interface
 * that receives either the BaseVO result or an error string; TogetherActivityModelImp and
 * TogetherModelImp both implement it.
 */
package com.fenlalor.app.ui.fragment.together

import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface TogetherModel {

    interface UserNearbyUserAllCallBack {
        fun onComplete(data: BaseVO<List<UserVO>>)
        fun onError(error: String)
    }

    //带条件
    fun getUserNearbyUserAll(lat: Double, lng: Double, type: Int, callback: UserNearbyUserAllCallBack)


    /**
     * 通过id查询用户信息
     */
    interface UserNearByUserInfoCallBack {
        fun onComplete(data: BaseVO<UserVO>)
        fun onError(error: String)
    }

    /**
     * Looks up a single user by id; the callback gets one UserVO wrapped in BaseVO.
     */
    fun getUserNearByUserInfo(userid: Int, callback: UserNearByUserInfoCallBack)

    /**
     * 上报地理位置
     */
    fun postUserReportLocation(location: UserLocationVO)

    //    获取用户设置位置公开状态
    interface UserNearSHowCallBack {
        fun onComplete(data: BaseVO<Boolean>)
        fun onError(error: String)
    }

    fun getUserNearbyUserChangeShowState(callback: UserNearSHowCallBack)


    //    设置用户位置公开开关
    interface UserNearByUserChangShow {
        fun onComplete(data: BaseVO<List<UserVO>>)
        fun onError(error: String)
    }

    /**
     * Unlike the state query above, changing the switch reports back a list of UserVO rather than
     * a Boolean.
     */
    fun getUserNearByUserChangeShow(mark: Int, callback: UserNearByUserChangShow)
}
