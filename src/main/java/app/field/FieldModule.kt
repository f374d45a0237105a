/*
 * Loads a list of FieldVO recommendations via getFieldRecommend on the Api service from HttpUtils
 * and registers the call with addActSubscribe. FieldRequestCallBack relays the BaseVO list or the
 * error to the FieldCallback the caller supplied.
 */
package app.field

import com.fenlalor.app.api.Api
import android.content.Context
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.field.SelectorFieldActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.FieldVO
import io.swagger.client.base.BaseVO

/**
 * Controls network requests for field recommendations
 */
class FieldModule(activity: SelectorFieldActivity) : BaseModule(activity) {

    fun loadFieldRecommend(callback: FieldCallback) {
        // getFieldRecommend takes no arguments, so there is no page or filter to pass.
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .getFieldRecommend(),
            FieldRequestCallBack(callback, mActivity))
    }

    /**
     * Request callback
     */
    class FieldRequestCallBack(private val callback: FieldCallback,
                               activity: Context) :
        RxRequestCallBack<BaseVO<List<FieldVO>>>(activity) {

        /**
         * The overrides take non-null parameters, so the error and result reach FieldCallback
         * without any assertion; the constructor hands mActivity to RxRequestCallBack as a
         * Context.
         */
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<FieldVO>>) {
            callback.onComplete(httpResult)
        }
    }
}
