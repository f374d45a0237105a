/*
 * Turns item-level actions (delete, detail, share link, like) into calls on the Api service
 * obtained from HttpUtils, each keyed by the numeric id sent as a string. Each public method
 * builds the request observable and hands it to addActSubscribe from BaseModule, together with a
 * nested RxRequestCallBack subclass. That subclass forwards a success to the caller's onComplete
 * and a failure message to onError. No state is kept between calls beyond the activity held by
 * BaseModule.
 */
package dynamicapi

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

class DynamicModule(activity: BaseActivity<*, *>) : BaseModule(activity) {


    fun deleteDynamic2(id: Int, callback: DeleteDynamicCallback) {
        // The service is looked up from HttpUtils on every call, and the id travels as its decimal
        // string.
        val observable = HttpUtils.getInstance().getService(Api::class.java).deleteDynamic(id.toString() + "")
        addActSubscribe(observable, DeleteSubscriber(callback, mActivity))
    }

    fun getDynamicDetail2(id: Int, callback: DynamicDetailCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java).getDynamicDetail(id.toString() + "")
        addActSubscribe(observable, DetailSubscriber(callback, mActivity))
    }

    fun getDynamicShareUrl2(id: Int, callback: DynamicShareCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java).getDynamicShareUrl(id.toString() + "")
        addActSubscribe(observable, ShareSubscriber(callback, mActivity))
    }

    /**
     * Sends the same postDynamicLike request as likeDynamic2 and reports through the same
     * LikeDynamicCallback.
     */
    fun cancelDynamic(id: Int, callback: LikeDynamicCallback) = likeDynamic2(id, callback)

    fun likeDynamic2(id: Int, callback: LikeDynamicCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java).postDynamicLike(id.toString() + "")
        addActSubscribe(observable, LikeSubscriber(callback, mActivity))
    }


    /**
     * Adapts the generic RxRequestCallBack to DeleteDynamicCallback; the activity is only passed
     * on to the base class, and the whole BaseVO reaches the callback unchanged.
     */
    internal class DeleteSubscriber(private val callback: DeleteDynamicCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<Any>>(activity) {

        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }
    }

    internal class DetailSubscriber(private val callback: DynamicDetailCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<DynamicVO>>(activity) {

        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<DynamicVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * The result type BaseVO<ShareVO> matches DynamicShareCallback, so the share payload is passed
     * on without being unwrapped here.
     */
    internal class ShareSubscriber(private val callback: DynamicShareCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<ShareVO>>(activity) {

        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<ShareVO>) {
            callback.onComplete(httpResult)
        }
    }

    internal class LikeSubscriber(private val callback: LikeDynamicCallback, activity: FragmentActivity) : RxRequestCallBack<BaseVO<Any>>(activity) {

        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }
    }
}
