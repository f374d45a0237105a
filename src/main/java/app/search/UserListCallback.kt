/*
 * Receives the whole BaseVO user list or an error string from SearchModule.
 */
package app.search

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

interface UserListCallback {
    fun onComplete(vo: BaseVO<List<UserVO>>)
    fun onError(error: String)
}
