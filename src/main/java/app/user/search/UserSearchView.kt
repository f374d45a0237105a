/*
 * Search screen contract with separate hooks for a result list, a further list, an empty result
 * and a failure.
 */
package app.user.search

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

interface UserSearchView : BaseView {
    fun showUsers(users: List<UserVO>?)
    fun showMoreUsers(users: List<UserVO>?)
    fun showEmpty()
    fun onSearchFail()
}
