package app.article

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.ArticleVO

/**
 * View contract of the article detail (H5) screen.
 */
interface ArticleDetailsView : BaseView {
    fun onArticleLoaded(articleVO: ArticleVO?)
    fun onShareUrlSuccess(shareVO: ShareVO?)
    fun hideLoading()
}
