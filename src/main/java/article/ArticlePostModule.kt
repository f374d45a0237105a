/*
 * Posts a CommunityArticleVO through Api3.postActicel and routes the outcome to a
 * PostArticleCallback via a PostArticleSubscriber.
 */
package article

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.CommunityArticleVO
import com.fenlalor.community.api3.Api3
import com.fenlalor.community.ui.activity.sendarticle.YuLanActivity
import com.fenlalor.net.HttpUtils

class ArticlePostModule(activity: YuLanActivity) : BaseModule(activity) {
    fun postArticle(body: CommunityArticleVO, callback: PostArticleCallback) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api3::class.java).postActicel(body),
                PostArticleSubscriber(callback, mActivity as BaseActivity<*, *>?)
        )
    }
}
