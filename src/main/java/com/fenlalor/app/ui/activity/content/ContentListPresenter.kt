/*
 * Requests article pages and like toggles from ArticleModule and sends the results to ArticleView,
 * with code 401 going to show401 on both paths. Each page request gets its own ListLoadCallback
 * that carries its page number. When the reply arrives, that number decides whether the list is
 * replaced or added to. On failure, it decides whether the view gets showEmpty for page 1 or
 * hideLoading, which rolls back the activity's page counter.
 */
package com.fenlalor.app.ui.activity.content

import app.article.ArticleLikeCallback
import app.article.ArticleListCallback
import app.article.ArticleModule
import app.article.ArticleView
import com.fenlalor.app.base.BasePresenter
import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

class ContentListPresenter(activity: ContentListActivity): BasePresenter<ArticleView>(activity) {

    val model: ArticleModule by lazy {
        ArticleModule(activity)
    }


    fun loadArticles(page: Int, pageSize: Int){
        model.loadArticles(page, pageSize, ListLoadCallback(page, this))
    }


    fun likeArticle(id: Int, position: Int) {
        model.toggleArticleLike(id, object: ArticleLikeCallback{
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200){
                    view?.updateLikeState(position)
                }else if(data.code == 401){
                    view?.show401()
                }else{
                    // A reply with any other code is treated as a failure. onError only calls
                    // onRefreshComplete and does not show the message.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.onRefreshComplete()
            }
        })
    }


    /**
     * A nested class rather than an inner one, so it holds the presenter explicitly. The view is
     * read when the reply arrives, and if it is gone by then the calls do nothing.
     */
    class ListLoadCallback(private val page: Int, private val presenter: ContentListPresenter) : ArticleListCallback {
        override fun onComplete(vo: BaseVO<List<ArticleVO>>) {
            if(vo.code == 200){
                // the first page replaces the list, later pages are added to it
                if(page == 1){
                    presenter.view?.appendArticles(vo.data)
                }else{
                    presenter.view?.showArticles(vo.data)
                }
            }else if(vo.code == 401){
                presenter.view?.show401()
            }else{
                onError(vo.msg)
            }
        }

        /**
         * The page number fixes the view's state first, and then the message is shown for either
         * case.
         */
        override fun onError(error: String) {
            if(page == 1){
                presenter.view?.showEmpty()
            }else {
                presenter.view?.hideLoading()
            }
            presenter.view?.showMessage(error)
        }

    }


}
