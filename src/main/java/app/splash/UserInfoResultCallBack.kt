/*
 * Forwards RxRequestCallBack results for BaseVO<UserVO> to a UserInfoCallback. Errors go to
 * onError and the wrapped user response to onComplete, with neither checked.
 */
package app.splash

import app.mine.UserInfoCallback
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * 结果回调
 *
 */
class UserInfoResultCallBack(
        private val callback: UserInfoCallback
) : RxRequestCallBack<BaseVO<UserVO>>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<UserVO>) {
        callback.onComplete(httpResult)
    }
}
