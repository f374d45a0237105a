/*
 * Submits a FeedbackVO through Api.feedback, registering the request with BaseModule's
 * addActSubscribe. RxRequestCallBack's success and error hooks are forwarded to ResponseCallback's
 * onComplete and onError.
 */
package feedback

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.FeedbackVO
import io.swagger.client.base.BaseVO

/** Sends the user's feedback (text, image urls, source) to POST feedback. */
class FeedbackModel(activity: FragmentActivity) : BaseModule(activity) {
    fun submit(vo: FeedbackVO, callback: ResponseCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).feedback(vo),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(data: BaseVO<Any>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}

/**
 * Result contract for submit: onComplete receives the server's BaseVO wrapper, and onError the
 * error text.
 */
interface ResponseCallback {
    fun onComplete(t: BaseVO<Any>?)
    fun onError(msg: String?)
}
