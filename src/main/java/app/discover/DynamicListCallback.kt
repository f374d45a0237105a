/*
 * Receives a dynamic list response, or an error message, from DiscoverModule.
 */
package app.discover

import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

interface DynamicListCallback {
    fun onComplete(result: BaseVO<List<DynamicVO>>)
    fun onError(message: String)
}
