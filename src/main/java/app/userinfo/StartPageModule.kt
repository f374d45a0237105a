/*
 * Requests the current user's info for the start page and routes the reply to a UserInfoCallback.
 * getUserInfo builds the request from the Api service and registers it through addActSubscribe,
 * and the nested class relays the response.
 */
package app.userinfo

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.startpage.StartPageActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import app.mine.UserInfoCallback
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class StartPageModule(activity: StartPageActivity) : BaseModule(activity) {

    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
                StartPageUserInfoCallback(callback))
    }

    /**
     * Adapter that passes the error text and the whole BaseVO reply through unchanged, so the
     * caller does its own unwrapping.
     */
    class StartPageUserInfoCallback(private val callback: UserInfoCallback) : RxRequestCallBack<BaseVO<UserVO>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<UserVO>) {
            callback.onComplete(httpResult)
        }
    }

}
