/*
 * Screen contract showing a possibly null UserBehaviorStateVO, or an error.
 */
package userbehavior

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO

interface UserBehaviorView : BaseView{

    fun showUserBehaviorState(stateVO: UserBehaviorStateVO?)

    fun showBehaviorError()
}
