/*
 * Declares the data requests for the account security screen: reading the login binding state and
 * user info, unbinding a third-party login and binding WeChat. Each request takes its own
 * callback, which receives the whole response wrapper or an error string.
 */
package com.fenlalor.app.ui.activity.security

import com.fenlalor.bean.UserBindStateVO

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface AccountSecurityModel {

    /**
     * 获取绑定状态
     */
    fun getLoginBindingState(callback : UserBindingStateCallBack)


    /**
     * 获取用户信息
     */
    fun getUserInfo(callback : UserInfoCallBack)


    /**
     * 解绑第三方
     */
    fun postLoginBindingUnThirdLogin(mark : String,callback : UnBindingCallBack)


    /**
     * 微信绑定接口
     */
    fun postLoginBindingWxLogin(unionid : String,callback : BindingWxCallBack)

    interface UserBindingStateCallBack{
        fun onComplete(data : BaseVO<UserBindStateVO>)
        fun onError(error : String)
    }

    interface UserInfoCallBack{
        fun onComplete(data : BaseVO<UserVO>)
        fun onError(error : String)
    }

    /**
     * Unbinding and WeChat binding return no typed payload, so their responses are typed as
     * BaseVO<Any>.
     */
    interface UnBindingCallBack{
        fun onComplete(data : BaseVO<Any>)
        fun onError(error : String)
    }

    interface BindingWxCallBack{
        fun onComplete(data : BaseVO<Any>)
        fun onError(error : String)
    }

}
