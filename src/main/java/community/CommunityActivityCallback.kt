/*
 * Receives a community activity request's result: the full BaseVO reply or an error string.
 */
package community

import io.swagger.client.CommunityActivityVO
import io.swagger.client.base.BaseVO

interface CommunityActivityCallback {
    fun onComplete(result: BaseVO<CommunityActivityVO>)
    fun onError(error: String)
}
