/*
 * Receives an article list response, or an error message, from DiscoverModule.
 */
package app.discover

import io.swagger.client.ArticleVO
import io.swagger.client.base.BaseVO

/**
 * 回调接口
 */
interface ArticleCallback {
    fun onComplete(result: BaseVO<List<ArticleVO>>)
    fun onError(message: String)
}
