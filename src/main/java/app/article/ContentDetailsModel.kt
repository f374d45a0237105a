/*
 * Fetches an article's detail or its share link through the Api service. Each request is
 * subscribed through the activity, and its reply or error text is forwarded unchanged to the
 * caller's callback.
 */
package app.article

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import dynamicapi.DynamicShareCallback
import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

/**
 * Loads an article's detail and its share link; each reply goes to the callback unchanged.
 */
class ContentDetailsModel(activity: FragmentActivity) : BaseModule(activity) {

    fun loadArticle(id: Int, callback: ArticleCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getArticleDetail(id),
            object : RxRequestCallBack<BaseVO<ArticleVO>>(mActivity) {
                override fun onSuccess(data: BaseVO<ArticleVO>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }

    fun loadShare(id: String, callback: DynamicShareCallback) {
        // The share link is looked up by a String id, while the detail uses an Int id.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getArticleShareWebUrl(id),
            object : RxRequestCallBack<BaseVO<ShareVO>>() {
                override fun onSuccess(data: BaseVO<ShareVO>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
