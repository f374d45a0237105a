/*
 * Article-list view callbacks, with separate success and failure hooks for the first page and
 * later pages.
 */
package com.fenlalor.app.ui.activity.content

import com.fenlalor.app.base.BaseView

import io.swagger.client.ArticleVO

interface ContentListView : BaseView {
    fun onArticleListFirstFail()
    fun onArticleListFirstSuc(data: List<ArticleVO>)
    fun onArticleListMoreFail()
    fun onArticleListMoreSuc(data: List<ArticleVO>)


}
