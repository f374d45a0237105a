/*
 * Receives a like request's untyped server response, or its error message.
 */
package dynamicapi

import io.swagger.client.base.BaseVO

interface LikeDynamicCallback {

    fun onComplete(result: BaseVO<Any>)

    fun onError(error: String)
}
