/*
 * Data contract for loading one page of articles, with the result or error delivered through a
 * callback.
 */
package com.fenlalor.app.ui.activity.content

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

interface ContentListModel {
    interface ArticleListCallBack {
        fun onComplete(data: BaseVO<List<ArticleVO>>)
        fun onError(error: String)
    }

    fun getArticleList(page: Int, size: Int, callBack: ArticleListCallBack)
}
