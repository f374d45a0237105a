/*
 * Receives a fans list page: a BaseVO of FollowUserVO items or an error.
 */
package app.follow2

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

interface FansListCallback {
    fun onComplete(result: BaseVO<List<FollowUserVO>>)
    fun onError(error: String)
}
