/*
 * Declares BaseView callbacks for recommended users and first or further search pages, plus empty
 * and loading.
 */
package app.search

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

interface SearchView : BaseView {
    fun showRecommendUsers(users: List<UserVO>)
    fun hideRecommendLoading()
    fun showSearchUsers(users: List<UserVO>)
    fun appendSearchUsers(users: List<UserVO>)
    fun showSearchEmpty()
    fun hideSearchLoading()
}
