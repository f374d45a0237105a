/*
 * Adapts RxRequestCallBack to LoginCallback by passing each change-account login result or error
 * string, unchanged, to the wrapped callback.
 */
package app.mine

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.LoginVO
import io.swagger.client.base.BaseVO

class ChangeAccountRequestCallBack(private val callback: LoginCallback) : RxRequestCallBack<BaseVO<LoginVO>>() {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<LoginVO>) {
        callback.onComplete(httpResult)
    }

}
