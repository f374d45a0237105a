/*
 * Receiver for a user search page: the BaseVO-wrapped UserVO list, or an error message.
 */
package app.user.search

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface UserSearchCallBack {
    fun onComplete(result: BaseVO<List<UserVO>>)
    fun onError(error: String)
}
