/*
 * Adapts RxRequestCallBack to ArticleListCallback by passing each success result or error string,
 * unchanged, to the wrapped callback.
 */
package app.article

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

/**
 * The activity only goes to the RxRequestCallBack constructor; this class keeps just the callback.
 */
class ArticleListRequestCallBack(private val callBack: ArticleListCallback, activity: BaseActivity<*, *>) : RxRequestCallBack<BaseVO<List<ArticleVO>>>(activity) {
    override fun OnError(error: String) {
        callBack.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<List<ArticleVO>>) {
        callBack.onComplete(httpResult)
    }

}
