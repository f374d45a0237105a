/*
 * Receives a detail request's DynamicVO response, or its error message.
 */
package dynamicapi

import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

interface DynamicDetailCallback {

    fun onComplete(result: BaseVO<DynamicVO>)

    fun onError(error: String)
}
