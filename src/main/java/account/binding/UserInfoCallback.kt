/*
 * Receives the whole BaseVO wrapping a UserVO, or the error text.
 */
package account.binding

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface UserInfoCallback {
    fun onComplete(result: BaseVO<UserVO>)

    fun onError(error: String)
}
