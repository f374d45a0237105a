/*
 * Sends the network calls for a single dynamic item (fetch its detail, like it, delete it) through
 * the Api service from HttpUtils and passes each response to a callback interface that the caller
 * supplies. Each public method pairs one request with a nested RxRequestCallBack subclass that
 * only forwards: OnError passes the error string to onError, and onSuccess passes the whole BaseVO
 * to onComplete. Only the detail fetch chooses between activity and fragment subscription; the
 * like and delete calls always go through addActSubscribe.
 */
package app.dynamic

import android.content.Context
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

class DynamicModule(activity: BaseActivity<*,*>) : BaseModule(activity) {
    /**
     * 获取动态详情
     */
    fun getDynamicDetail3(id: String, callback: DynamicDetailCallBack) {
        // With no activity set, the request is subscribed through addFragSubscribe instead, and
        // its wrapper is built from mFragment.context rather than from an activity.
        if (mActivity != null) {
            addActSubscribe(
                    HttpUtils.getInstance().getService(Api::class.java).getDynamicDetail(id),
                    DynamicDetailRequestCallBack(callback, mActivity as BaseActivity<*, *>?)
            )
        } else {
            addFragSubscribe(
                    HttpUtils.getInstance().getService(Api::class.java).getDynamicDetail(id),
                    DynamicDetailFragmentCallBack(callback, mFragment.context)
            )
        }
    }

    /**
     * 点赞动态
     */
    fun likeDynamic(id: String, callback: DynamicLikeCallBack) {
        // The response type is BaseVO<Any>, so the caller gets only the envelope and no typed
        // payload is read here.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).postDynamicLike(id),
            DynamicLikeRequestCallBack(callback, mActivity as BaseActivity<*, *>?)
        )
    }

    /**
     * Deletion uses the activity path, as liking does, and the response reaches
     * DynamicDeleteCallBack unchanged.
     */
    fun deleteDynamic3(id: String, callback: DynamicDeleteCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).deleteDynamic(id),
            DynamicDeleteRequestCallBack(callback, mActivity as BaseActivity<*, *>?)
        )
    }

    /**
     * Wrapper for the detail fetch on the activity path. It adds no logic, so any status check
     * inside BaseVO is left to the DynamicDetailCallBack.
     */
    class DynamicDetailRequestCallBack(
            private val callBack: DynamicDetailCallBack,
            activity: BaseActivity<*, *>?
    ) : RxRequestCallBack<BaseVO<DynamicVO>>(activity) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<DynamicVO>) {
            callBack.onComplete(httpResult)
        }
    }

    /**
     * Forwards exactly as DynamicDetailRequestCallBack does, but takes a Context so it can be
     * built when only a fragment is available.
     */
    class DynamicDetailFragmentCallBack(
            private val callBack: DynamicDetailCallBack,
            context: Context?
    ) : RxRequestCallBack<BaseVO<DynamicVO>>(context) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<DynamicVO>) {
            callBack.onComplete(httpResult)
        }
    }

    /**
     * Forwards the like response or error text unchanged to DynamicLikeCallBack.
     */
    class DynamicLikeRequestCallBack(
            private val callBack: DynamicLikeCallBack,
            activity: BaseActivity<*, *>?
    ) : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callBack.onComplete(httpResult)
        }
    }

    /**
     * Forwards the delete response or error text unchanged to DynamicDeleteCallBack.
     */
    class DynamicDeleteRequestCallBack(
        private val callBack: DynamicDeleteCallBack,
        activity: BaseActivity<*, *>?
    ) : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String) {
            callBack.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<Any>) {
            callBack.onComplete(httpResult)
        }
    }
}
