/*
 * Adapts RxRequestCallBack to ArticleLikeCallback by passing each success result or error string,
 * unchanged, to the wrapped callback.
 */
package app.article

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

/**
 * Uses the no-argument base constructor, unlike ArticleListRequestCallBack, which passes an
 * activity.
 */
class ArticleLikeRequestCallBack(
        private val callback: ArticleLikeCallback
) : RxRequestCallBack<BaseVO<Any>>() {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<Any>) {
        callback.onComplete(httpResult)
    }

}
