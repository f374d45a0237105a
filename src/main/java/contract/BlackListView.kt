package contract

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserBlackVO
import io.swagger.client.UserVO

/** The black-list screen: paged list results, add/remove by row position, and opening a user's page. */
interface BlackListView : BaseView {
    fun onFirstListSuc(users: List<UserBlackVO>?)
    fun onFirstListFail()
    fun onMoreListSuc(users: List<UserBlackVO>?)
    fun onMoreListFail()
    fun onAddBlackSuccess(position: Int)
    fun onRemoveBlackSuccess(position: Int)
    fun openUserPage(vo: UserVO?)
}
