/*
 * Screen contract for an article list. It covers replacing the list or appending a page, ending
 * the refresh and loading states, updating the like state of one position, and showing an empty
 * state.
 */
package app.article

import com.fenlalor.app.base.BaseView

import io.swagger.client.ArticleVO

interface ArticleView : BaseView {
    fun showArticles(articles: List<ArticleVO>?)
    fun appendArticles(articles: List<ArticleVO>?)
    fun onRefreshComplete()
    fun hideLoading()
    fun updateLikeState(position: Int)
    fun showEmpty()

}
