/*
 * Receives a community article detail request's result, or its error message.
 */
package community2

import io.swagger.client.CommunityVo
import io.swagger.client.base.BaseVO

interface CommunityDetailCallback {
    fun onComplete(result: BaseVO<CommunityVo>)
    fun onError(msg: String)
}
