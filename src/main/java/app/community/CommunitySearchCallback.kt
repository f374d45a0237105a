/*
 * Receives the outcome of a community search: a wrapped SearchCommunityObjectVo or an error
 * message.
 */
package app.community

import io.swagger.client.SearchCommunityObjectVo
import io.swagger.client.base.BaseVO

interface CommunitySearchCallback {
    fun onComplete(result: BaseVO<SearchCommunityObjectVo>)
    fun onError(error: String)
}
