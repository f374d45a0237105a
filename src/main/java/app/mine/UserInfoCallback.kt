/*
 * Receives the outcome of a user info request: a UserVO result or an error message.
 */
package app.mine

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface UserInfoCallback {
    fun onComplete(result: BaseVO<UserVO>)
    fun onError(error: String)
}
