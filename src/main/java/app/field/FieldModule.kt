package app.field

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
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
        // fieldRecommend is read without arguments, so there is no page or filter to pass.
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .fieldRecommend,
            FieldRequestCallBack(callback, mActivity))
    }

    /**
     * Request callback
     */
    class FieldRequestCallBack(private val callback: FieldCallback,
                               activity: BaseActivity) :
        RxRequestCallBack<BaseVO<List<FieldVO>>>(activity) {

        /**
         * This callback passes the activity to the base class; some other modules build theirs
         * without one.
         */
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<FieldVO>>) {
            callback.onComplete(httpResult)
        }
    }
}
