/*
 * Implements AccountSecurityModel by building each request on the Api service from HttpUtils. Each
 * request is paired with an RxRequestCallBack bound to mActivity and handed to addActSubscribe
 * from BaseModule. Success and error are forwarded unchanged to the caller's callback, so any
 * check of the result inside BaseVO is left to the caller.
 */
package com.fenlalor.app.ui.activity.security

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.UserBindStateVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * The activity reaches BaseModule as a BaseActivity. The mActivity used by the request callbacks
 * below is not declared in this class.
 */
class AccountSecurityModelImp(activity: AccountSecurityActivity) : BaseModule(activity as BaseActivity<*, *>), AccountSecurityModel {

    override fun getLoginBindingState(callback: AccountSecurityModel.UserBindingStateCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getLoginBindingState(),
            object : RxRequestCallBack<BaseVO<UserBindStateVO>>(mActivity) {
                // The whole wrapper is passed on, not just its payload.
                override fun onSuccess(httpResult: BaseVO<UserBindStateVO>) {
                    callback.onComplete(httpResult)
                }

                // OnError is the failure hook of RxRequestCallBack. Only its message string
                // reaches the caller.
                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    override fun getUserInfo(callback: AccountSecurityModel.UserInfoCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
            object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<UserVO>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * mark is sent as given to postLoginBindingUnThirdLogin. It is not checked here, so an empty
     * value still makes a request.
     */
    override fun postLoginBindingUnThirdLogin(mark: String, callback: AccountSecurityModel.UnBindingCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postLoginBindingUnThirdLogin(mark),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

    /**
     * unionid is likewise passed through unchecked to the WeChat binding request.
     */
    override fun postLoginBindingWxLogin(unionid: String, callback: AccountSecurityModel.BindingWxCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postLoginBindingWxLogin(unionid),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<Any>) {
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }
            })
    }

}
