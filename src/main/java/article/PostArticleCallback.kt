/*
 * Receives an article post result: the raw BaseVO, or an error string.
 */
package article

import io.swagger.client.base.BaseVO

interface PostArticleCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
