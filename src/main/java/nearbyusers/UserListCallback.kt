/*
 * Receives a nearby-user list request's result, or its error message.
 */
package nearbyusers

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface UserListCallback {
    fun onComplete(result: BaseVO<List<UserVO>>)
    fun onError(msg: String)
}
