/*
 * Turns the replies to article and share requests from ContentDetailsModel into calls on the
 * details view. A 200 code passes the data to the view and a 401 code calls show401. On the
 * article request, any other code goes through the same onError path as a failed request.
 */
package com.fenlalor.app.ui.activity.content

import app.article.ArticleCallback
import app.article.ArticleDetailsView
import app.article.ContentDetailsModel
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ShareVO
import dynamicapi.DynamicShareCallback
import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

class ContentDetailsPresenter(val activity: ContentDetailsActivity): BasePresenter<ArticleDetailsView>(activity) {

    /**
     * Lazy, so the model is first built when the first load call is made.
     */
    val model: ContentDetailsModel by lazy {
        ContentDetailsModel(activity)
    }

    fun loadArticle(id: Int) {
        model.loadArticle(id, object:ArticleCallback{
            override fun onComplete(vo: BaseVO<ArticleVO>) {
                if(vo.code == 200){
                    view?.onArticleLoaded( vo.data)
                }else if(vo.code == 401){
                    view?.show401()
                }else{
                    // Reusing onError means a reply with any other code hides the loading state
                    // and shows the server's message, if it has one.
                    onError(vo.msg)
                }
            }

            override fun onError(err: String?) {
                view?.hideLoading()
                err?.let { view?.showMessage(it) }
            }

        })
    }



    fun loadShare(id: String) {
        model.loadShare(id, object: DynamicShareCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {
                if (data.code == 200){
                    view?.onShareUrlSuccess(data.data)
                }else if(data.code == 401){
                    view!!.show401()
                }
            }
            override fun onError(error: String) {

            }

        })
    }
}
