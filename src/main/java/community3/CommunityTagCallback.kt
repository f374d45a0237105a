/*
 * Receives the community tag list response, or an error message.
 */
package community3

import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO

interface CommunityTagCallback {
    fun onError(errorMsg:String)
    fun onComplete(httpResult: BaseVO<List<CommunityTagVO>>)

}
