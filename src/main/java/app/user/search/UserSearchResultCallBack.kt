/*
 * Adapts RxRequestCallBack for a BaseVO-wrapped UserVO list to a UserSearchCallBack, forwarding
 * the error text and the wrapped results unchanged.
 */
package app.user.search

import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class UserSearchResultCallBack(
        private val callback: UserSearchCallBack
) : RxRequestCallBack<BaseVO<List<UserVO>>>() {

    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
        callback.onComplete(httpResult)
    }

}
