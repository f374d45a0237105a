/*
 * Adapts RxRequestCallBack to UserInfoCallback by passing each user info result or error string,
 * unchanged, to the wrapped callback.
 */
package app.mine

import android.content.Context

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * The nullable context only goes to the base constructor; this class keeps just the callback.
 */
class UserInfoRequestCallBack(private val callback: UserInfoCallback,context: Context?) : RxRequestCallBack<BaseVO<UserVO>>(context) {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<UserVO>) {
        callback.onComplete(httpResult)
    }

}
