/*
 * Receives one page of followed users in a BaseVO, or an error string.
 */
package app.follow

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

interface FollowListCallBack {
    fun onComplete(result: BaseVO<List<FollowUserVO>>)
    fun onError(error: String)
}
