/*
 * Starts article network requests for ContentListActivity. Each method builds a call from the Api
 * service that HttpUtils provides. It then subscribes the call with addActSubscribe, using an
 * adapter that passes the outcome to the caller's callback.
 */
package app.article

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.content.ContentListActivity
import com.fenlalor.net.HttpUtils

class ArticleModule(activity: ContentListActivity) : BaseModule(activity) {

    fun loadArticles(page: Int, pageSize: Int, callBack: ArticleListCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).getArticleList(page, pageSize)
        // Cast to BaseActivity because ArticleListRequestCallBack's constructor needs one. If
        // mActivity is not a BaseActivity, the cast throws at runtime.
        val mActivity = this.mActivity as BaseActivity<*, *>
        addActSubscribe(call, ArticleListRequestCallBack(callBack, mActivity))
    }

    fun toggleArticleLike(articleId: Int, callback: ArticleLikeCallback) {
        // Only the article id is sent, so this call itself does not choose between like and
        // dislike.
        val call = HttpUtils.getInstance().getService(Api::class.java).postArticleLikeOrDisLike(articleId)
        addActSubscribe(call, ArticleLikeRequestCallBack(callback))
    }
}
