/*
 * Forwards user info results to an app.mine UserInfoCallback, passing the whole BaseVO on success
 * and the error text on failure.
 */
package app.surety

import app.mine.UserInfoCallback
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class UserInfoRequestCallback(
    private val callback: UserInfoCallback
) : RxRequestCallBack<BaseVO<UserVO>>() {

    override fun OnError(error: String) { callback.onError(error) }

    override fun onSuccess(httpResult: BaseVO<UserVO>) { callback.onComplete(httpResult) }
}
