/*
 * Screen contract for the mine screen. It shows the partner account, the unread count, an order or
 * an empty order state, and login changes. User info comes back either plainly or tagged with a
 * type, and there is a separate failure path.
 */
package app.mine

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderVO

import io.swagger.client.LoginVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.UserVO

interface MineView : BaseView {
    fun showPartnerAccount(account : PantnerAccountVO?)
    fun onLoginChanged(info : LoginVO?)
    fun showEmptyOrders()
    fun showLoading10()
    fun showUnreadCount(count: Int)
    fun showOrder(order :MyOrderVO?)
    fun onGetUserInfoByType(vo: UserVO?, type: Int)
    fun onGetUserInfoFail()

    fun onGetUserInfoSuc(data: UserVO?)
}
