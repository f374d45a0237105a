/*
 * Forwards each RxRequestCallBack success or error unchanged to a PostArticleCallback.
 */
package article

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

/**
 * The optional activity goes only to the RxRequestCallBack constructor; this class keeps just the
 * callback.
 */
class PostArticleSubscriber(
        private val callback: PostArticleCallback,
        activity: BaseActivity<*, *>?
) : RxRequestCallBack<BaseVO<Any>>(activity) {
    override fun onSuccess(httpResult: BaseVO<Any>) {
        callback.onComplete(httpResult)
    }

    override fun OnError(error: String) {
        callback.onError(error)
    }
}
