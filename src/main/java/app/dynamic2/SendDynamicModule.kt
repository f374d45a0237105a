/*
 * Requests user info for the send-dynamic activity and hands the reply to a UserInfoCallback.
 * getUserInfo builds the request from the HttpUtils Api service and registers it through
 * BaseModule's addActSubscribe rather than addFragSubscribe. The private subscriber forwards
 * success and error unchanged, and no state is kept between calls.
 */
package app.dynamic2

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.ui.activity.sendpersonaldynamic.SendPresonalDynamicActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

import app.mine.UserInfoCallback

class SendDynamicModule(activity: SendPresonalDynamicActivity) : BaseModule(activity) {
    fun getUserInfo(callback: UserInfoCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java)
            .getUserInfo()

        addActSubscribe(observable, UserInfoSubscriber(callback))
    }

    private class UserInfoSubscriber(val callback: UserInfoCallback) : RxRequestCallBack<BaseVO<UserVO>>() {
        override fun onSuccess(vo: BaseVO<UserVO>) {
            callback.onComplete(vo)
        }

        override fun OnError(errorMsg: String) {
            callback.onError(errorMsg)
        }
    }
}
