/*
 * Fetches user info through Api.getUserInfo, which takes no arguments. The request is subscribed
 * on the activity, and its outcome is forwarded to a UserInfoCallback.
 */
package app.order.detail

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.fenlalor.partnerorderv2.OrderDetailActivity
import app.mine.UserInfoCallback
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

// 订单详情页获取用户信息
class OrderUserInfoModule(activity: OrderDetailActivity):BaseModule(activity) {
    /**
     * Passes the RX success body to onComplete and the error text to onError, without inspecting
     * either.
     */
    class UserInfoRequestCallback(private val callback:UserInfoCallback) : RxRequestCallBack<BaseVO<UserVO>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }
        override fun onSuccess(httpResult: BaseVO<UserVO>) {
            callback.onComplete(httpResult)
        }
    }

    fun getUserInfo(callback:UserInfoCallback){
        val observable = HttpUtils.getInstance().getService(Api::class.java).getUserInfo()
        // Only the activity subscribe path exists here, because the sole constructor takes an
        // OrderDetailActivity.
        addActSubscribe(observable, UserInfoRequestCallback(callback))
    }
}
