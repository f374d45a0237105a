/*
 * Submits a PartnerEvaluateVO to postOrderEvaluate through the Api service from HttpUtils and
 * registers the call with addActSubscribe. The adapter passes each result or error to an
 * EvaluateCallback.
 */
package app.evaluate

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.sendevalute.SendEvaluteActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

class EvaluateModule(activity: SendEvaluteActivity) : BaseModule(activity) {

    /**
     * mActivity is cast with as BaseActivity<*, *>?. A null yields null, but a non-null value of
     * another type throws ClassCastException.
     */
    fun submitEvaluate(body: PartnerEvaluateVO, callback: EvaluateCallback) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .postOrderEvaluate(body),
            EvaluateRequestCallBack(callback, mActivity as BaseActivity<*, *>?))
    }

    /**
     * 请求回调
     */
    class EvaluateRequestCallBack(private val callback: EvaluateCallback,
                                  activity: BaseActivity<*, *>?) :
        RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }
    }
}
