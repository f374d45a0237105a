/*
 * Runs the account-security network requests: each public method gets the Api service from
 * HttpUtils, builds one request and registers it with addActSubscribe together with a private
 * RxRequestCallBack subclass. Each subclass passes the whole BaseVO from onSuccess to the caller's
 * onComplete, and the OnError string to onError, without reading the payload or its status. Four
 * of the five callbacks are given mActivity from BaseModule. The cancellation callback is built
 * with no argument. Results reach the caller only through the callback interfaces, so the caller
 * must check the BaseVO contents itself.
 */
package account.binding

import app.setting.cancel.CancelAccountCallBack
import com.fenlalor.app.api.Api
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.security.AccountSecurityActivity
import com.fenlalor.bean.UserBindStateVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class AccountSecurityModule(activity: AccountSecurityActivity) : BaseModule(activity) {

    /**
     * Fetches the login binding state; BindingStateRequestCallback, declared at the end of the
     * class, passes the response to callback.
     */
    fun getLoginBindingState2(callback: LoginBindingStateCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getLoginBindingState(),
            BindingStateRequestCallback(callback, mActivity))
    }

    /**
     * Fetches the current user's info; the full BaseVO<UserVO> reaches callback.onComplete with no
     * null or status check.
     */
    fun getUserInfo2(callback: UserInfoCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
            UserInfoRequestCallback(callback, mActivity))
    }

    private class UserInfoRequestCallback(
        private val callback: UserInfoCallback,
        activity: FragmentActivity?
    ) :
        RxRequestCallBack<BaseVO<UserVO>>(activity) {

        override fun onSuccess(vo: BaseVO<UserVO>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

    /**
     * mark goes to postLoginBindingUnThirdLogin as given; an empty or unknown value is not
     * rejected here.
     */
    fun unbindThirdLogin(mark: String, callback: UnThirdLoginCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postLoginBindingUnThirdLogin(mark),
            UnThirdLoginRequestCallback(callback, mActivity))
    }
    private class UnThirdLoginRequestCallback(private val callback: UnThirdLoginCallback, activity: FragmentActivity?) :
        RxRequestCallBack<BaseVO<Any>>(activity) {

        override fun onSuccess(vo: BaseVO<Any>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

    /**
     * unionid goes to postLoginBindingWxLogin as given, with no local check.
     */
    fun bindWxLogin(unionid: String, callback: WxLoginCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postLoginBindingWxLogin(unionid),
            WxLoginRequestCallback(callback, mActivity))
    }
    private class WxLoginRequestCallback(private val callback: WxLoginCallback, activity: FragmentActivity?) :
        RxRequestCallBack<BaseVO<Any>>(activity) {

        override fun onSuccess(vo: BaseVO<Any>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

    /**
     * Takes no request parameters, and it is the only request here whose callback gets no
     * activity.
     */
    fun cancelLogin(callback: CancelAccountCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postLoginCancleLation(),
            LogoutRequestCallback(callback))
    }
    /**
     * Built with no activity.
     */
    private class LogoutRequestCallback(private val callback: CancelAccountCallBack) : com.fenlalor.net.utils.RxRequestCallBack<BaseVO<Any>>() {

        override fun onSuccess(vo: BaseVO<Any>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

    /**
     * Passes the binding-state response or error text straight to the caller's callback.
     */
    private class BindingStateRequestCallback(
        private val callback: LoginBindingStateCallback,
        activity: FragmentActivity?
    ) :
        RxRequestCallBack<BaseVO<UserBindStateVO>>(activity) {

        override fun onSuccess(vo: BaseVO<UserBindStateVO>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }

}
