/*
 * Receives the like response envelope on success, or an error string.
 */
package app.dynamic

import io.swagger.client.base.BaseVO

interface DynamicLikeCallBack {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
