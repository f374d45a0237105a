/*
 * Receives the outcome of an article list request: a page of articles or an error message.
 */
package app.article

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

interface ArticleListCallback {
    fun onComplete(result: BaseVO<List<ArticleVO>>)
    fun onError(error: String)
}
