/*
 * Issues three network requests for one dynamic item, each keyed by its id: fetching its detail,
 * posting a like and deleting it. Each method gets the Api service from the shared HttpUtils
 * instance, builds the request and hands it, with a private adapter, to addActSubscribe from
 * BaseModule. Each adapter only relays RxRequestCallBack results: an error string goes to the
 * caller's onError, and a successful BaseVO goes to onComplete unchanged. Any unwrapping or status
 * checks are therefore left to the caller's callback.
 */
package app.community.dynamic

import app.dynamic.DynamicDeleteCallBack
import app.dynamic.DynamicDetailCallBack
import app.dynamic.DynamicLikeCallBack
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.community.ui.activity.video.VideoDynamicActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

class DynamicModule : BaseModule {
    /**
     * Only a VideoDynamicActivity can construct this module, and it is given to the BaseModule
     * constructor.
     */
    constructor(activity: VideoDynamicActivity) : super(activity)

    fun getDynamicDetail4(id: String, callback: DynamicDetailCallBack) {
        // The nullable cast turns a null mActivity into a null activity for the adapter, but
        // throws if mActivity is set and is not a BaseActivity.
        addActSubscribe(
                HttpUtils.getInstance().getService(Api::class.java)
                        .getDynamicDetail(id), GetDynamicDetailCallBack(callback, mActivity as BaseActivity<*, *>?))
    }

    fun postDynamicLike3(id: String, callback: DynamicLikeCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .postDynamicLike(id), PostDynamicLikeCallBack(callback, mActivity as BaseActivity<*, *>?))
    }

    fun deleteDynamic4(id: String, callback: DynamicDeleteCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .deleteDynamic(id), DeleteDynamicCallBack(callback, mActivity as BaseActivity<*, *>?))
    }

    private class GetDynamicDetailCallBack(private val callback: DynamicDetailCallBack,
                                           activity: BaseActivity<*, *>?)
        : RxRequestCallBack<BaseVO<DynamicVO>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<DynamicVO>) {
            callback.onComplete(httpResult)
        }
    }

    private class PostDynamicLikeCallBack(private val callback: DynamicLikeCallBack,
                                          activity: BaseActivity<*, *>?)
        : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }
    }

    private class DeleteDynamicCallBack(private val callback: DynamicDeleteCallBack,
                                        activity: BaseActivity<*, *>?)
        : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callback.onComplete(httpResult)
        }
    }
}
