package app.article

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

/**
 * Receives one article's detail, or the error message.
 */
interface ArticleCallback {
    fun onComplete(vo: BaseVO<ArticleVO>)
    fun onError(err: String?)
}
