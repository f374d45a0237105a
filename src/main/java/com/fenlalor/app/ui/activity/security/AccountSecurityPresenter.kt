/*
 * Sends the security screen's server requests through AccountSecurityModule and turns the
 * responses into AccountSecurityView calls. Every onComplete follows the same rule: code 200 calls
 * the matching success callback, code 401 calls show401, and any other code passes the response's
 * msg to that callback's own onError. For example, code 500 with msg "m" in getUserInfo ends as
 * onGetUserInfoFail followed by showMessage("m"). The view may be null by the time a response
 * arrives, so each call on it is null-safe.
 */
package com.fenlalor.app.ui.activity.security

import account.binding.AccountSecurityModule
import account.binding.AccountSecurityView
import account.binding.LoginBindingStateCallback
import account.binding.UnThirdLoginCallback
import account.binding.UserInfoCallback
import account.binding.WxLoginCallback
import app.setting.cancel.CancelAccountCallBack
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.UserBindStateVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class AccountSecurityPresenter(activity: AccountSecurityActivity) : BasePresenter<AccountSecurityView>(
    activity
) {
    /**
     * Built on the first request rather than at construction, from the activity passed in.
     */
    private val model: AccountSecurityModule by lazy {
        AccountSecurityModule(activity)
    }


    /**
     * 获取绑定状态
     */
    fun loadBindState() {
        // The data of a 200 reply, which may be null, is passed on unchanged; the activity ignores
        // a null.
        model.getLoginBindingState2(object : LoginBindingStateCallback {
            override fun onComplete(data: BaseVO<UserBindStateVO>) {
                if (data.code == 200) {
                    view?.onGetBindingStateSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }

            }

            override fun onError(error: String) {
                view?.onUnbindThirdLoginFail()
                view?.showMessage(error)
            }

        })

    }


    /**
     * The id is the ShareSDK WeChat userId taken from the authorization result.
     */
    fun bindAccount(platform: String, id: String) {
        model.bindWxLogin(id, object : WxLoginCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.onBindWxLoginSuc()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }

            }

            override fun onError(error: String) {
                view?.onLoginCancelFail()
                view?.showMessage(error)
            }

        })
    }


    /**
     * 解绑微信
     */
    fun unbindWechat() {
        // On 200 this calls onBindWxLoginFail, whose only effect is to reload the binding state,
        // so the label shows the unbound text after that load.
        model.unbindThirdLogin("wx", object : UnThirdLoginCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.onBindWxLoginFail()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }

            }

            override fun onError(error: String) {
                view?.onUnbindThirdLoginSuc()
                view?.showMessage(error)


            }

        })


    }

    fun logout() {
        // This callback's onError is empty, so a network error or a code other than 200 or 401
        // produces no view call.
        model.cancelLogin(object : CancelAccountCallBack {
            override fun onError(error: String) {
            }

            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.onLoginCancelSuc()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

        })
    }

    fun getUserInfo() {
        // On 200 the activity shows the formatted phone number and caches the user, which enables
        // the change-phone row.
        model.getUserInfo2(object : UserInfoCallback {
            override fun onComplete(data: BaseVO<UserVO>) {
                if (data.code == 200) {
                    view?.onGetUserInfoSuc(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }

            }

            override fun onError(error: String) {
                view?.onGetUserInfoFail()
                view?.showMessage(error)

            }

        })
    }


}
