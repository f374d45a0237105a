/*
 * Callbacks an order detail view receives: the order detail, the behaviour IM state, user info and
 * follow results indexed by position, and a like failure.
 */
package app.order.detail

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.UserVO

interface OrderDetailView : BaseView {
    fun onOrderDetailSuc(detail: MyOrderDetilVO?)
    fun onOrderDetailFail()
    fun onUserBehaviorStateIMSuc(state: UserBehaviorStateVO?)
    fun onUserBehaviorStateIMFail()
    fun onUserBehaviorInfoSuc(userVO: UserVO?, index: Int)
    fun onFollowSuc(index: Int)
    fun onFollowFail()
    fun onLikeFail()
}
