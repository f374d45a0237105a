package com.fenlalor.culb.create_crew

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.CommunityClubReqVO

/**
 * 创建crew的一些操作的view接口
 */
interface CreateCrewView : BaseView {
    //获取短信验证码成功
    fun onGetSmsSuc()

    //获取短信验证码失败
    fun onGetSmsFail();

    //验证短信验证码成功
    fun onGetSmsVerifySuc();

    //验证短信验证码失败
    fun onGetSmsVerifyFail()

    //创建crew成功
    fun onCreateSuc()

    //创建crew失败
    fun onCreateFail()

    //获取用户登录手机号
    fun onGetUserPhone(phone: String)

    //获取用户登录手机号失败
    fun onGetUserPhoneFail()

    //上传动态成功
    fun onUpLoadSuc(dynamic: CommunityClubReqVO);

    //上传动态失败
    fun onUpLoadFail();

}
