/*
 * Receives the fetched DynamicVO wrapped in BaseVO, or an error string.
 */
package app.dynamic

import io.swagger.client.DynamicVO
import io.swagger.client.base.BaseVO

interface DynamicDetailCallBack {
    fun onComplete(result: BaseVO<DynamicVO>)
    fun onError(error: String)
}
