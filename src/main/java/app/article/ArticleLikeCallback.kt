/*
 * Receives the outcome of an article like request: either the server result or an error message.
 */
package app.article

import io.swagger.client.base.BaseVO

interface ArticleLikeCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
