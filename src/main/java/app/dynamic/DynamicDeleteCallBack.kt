/*
 * Receives the delete response envelope on success, or an error string.
 */
package app.dynamic

import io.swagger.client.base.BaseVO

interface DynamicDeleteCallBack {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
