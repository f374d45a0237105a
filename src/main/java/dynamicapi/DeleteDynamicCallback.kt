/*
 * Receives a delete request's server response, or its error message.
 */
package dynamicapi

import io.swagger.client.base.BaseVO

interface DeleteDynamicCallback {

    fun onComplete(result: BaseVO<Any>)

    fun onError(error: String)
}
