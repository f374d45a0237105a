/*
 * Logs in with a phone number and a verification code. loginByPhone builds the getLoginPhone
 * request and passes it to addActSubscribe together with a LoginRequestCallBack that wraps the
 * caller's LoginCallBack.
 */
package app.login

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.verifiationcode.VerificationCodeActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

class LoginModule(activity: VerificationCodeActivity) : BaseModule(activity) {
    fun loginByPhone(phone: String, code: String, callBack: LoginCallBack) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api::class.java).getLoginPhone(phone, code),
                LoginRequestCallBack(callBack, mActivity as BaseActivity<*, *>?)
        )
    }

    /**
     * Forwarding wrapper: error text goes to onError and the full BaseVO<LoginVO> goes to
     * onComplete, with no check of its contents.
     */
    class LoginRequestCallBack(private val callBack: LoginCallBack, activity: BaseActivity<*, *>?) :
            RxRequestCallBack<BaseVO<LoginVO>>(activity) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<LoginVO>) {
            callBack.onComplete(httpResult)
        }
    }
}
