/*
 * Sends the two login requests, third-party by mark and openid, and one-key by access token. Both
 * reply with BaseVO<LoginVO>, so they share one reply handler that forwards the result or error
 * text to a LoginCallback.
 */
package app.login2

import app.mine.LoginCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import androidx.fragment.app.FragmentActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

/** Login requests of the login screen: by a third-party account (WeChat openid) and by the one-key login token. */
class LoginModule(activity: FragmentActivity) : BaseModule(activity) {

    /**
     * A null openid is passed on to the request as given.
     */
    fun loginThirdParty(mark: String, openid: String?, callback: LoginCallback) =
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).loginThirdLogin(mark, openid), Reply(callback))

    fun loginOneKey(accessToken: String, callback: LoginCallback) =
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postLoginPhoneOneKey(accessToken), Reply(callback))

    /**
     * Declared inner so it can hand the module's mActivity to RxRequestCallBack.
     */
    private inner class Reply(val callback: LoginCallback) : RxRequestCallBack<BaseVO<LoginVO>>(mActivity) {
        override fun onSuccess(result: BaseVO<LoginVO>) = callback.onComplete(result)
        override fun OnError(error: String) = callback.onError(error)
    }
}
