/*
 * Posts the article through ArticlePostModule and turns the reply into view calls. Code 200 calls
 * onPostSuc; any other code sends the server's msg through onError, which shows it just like a
 * transport error.
 */
package com.fenlalor.community.ui.activity.sendarticle

import article.ArticlePostModule
import article.PostArticleCallback
import article.PostSuccessView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.CommunityArticleVO
import io.swagger.client.base.BaseVO

class YuLanPresenter(activity: YuLanActivity) : BasePresenter<PostSuccessView>(activity){

    /**
     * The module is created on the first send and reused for every later send.
     */
    val model by lazy {
        ArticlePostModule(activity)
    }

    fun sendArticle(body: CommunityArticleVO){
        model.postArticle(body,object :PostArticleCallback{
            override fun onComplete(info: BaseVO<Any>) {
                if (info.code==200){
                    view?.onPostSuc()
                }
                else{
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
