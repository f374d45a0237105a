/*
 * Splits the map screen's view into the draw methods TogetherActivity implements and default
 * methods named after the presenter's requests. Each default forwards to one draw method, so an
 * implementer supplies only the abstract members.
 */
package together

import com.amap.api.location.AMapLocation
import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserBehaviorStateVO
import io.swagger.client.UserVO

/**
 * The map screen's view: TogetherActivityPresenter reports each answer under its request's name,
 * TogetherActivity draws it under the name of what it shows.
 */
interface TogetherView : BaseView {
    fun showNearbyUsers(list: MutableList<UserVO>?, aMapLocation: AMapLocation)
    fun updateMarkers(list: List<UserVO>?, flag: Int)
    fun updateXianshiStatus(flag: Boolean?)
    fun hideXianshi()
    fun showUserCard(vo: UserVO?, header: String)
    fun onUserBehaviorState(userBehaviorStateVO: UserBehaviorStateVO, userId: Int, isPartner: Boolean)
    /**
     * Unlike the other failures, this one has no default and must be implemented.
     */
    fun onUserBehaviorStateIMFail()
    fun onRequestFinished()

    /**
     * toMutableList makes a new list for showNearbyUsers, so the presenter's list is never
     * altered; a null list stays null.
     */
    fun onNearbyUsersSuccess(list: List<UserVO>?, aMapLocation: AMapLocation) = showNearbyUsers(list?.toMutableList(), aMapLocation)
    fun onUserListSuccess(list: List<UserVO>?, flag: Int) = updateMarkers(list, flag)
    /**
     * A failed user list only ends the request state; the markers are left as they were.
     */
    fun onUserListFail() = onRequestFinished()
    fun onUserInfoSuccess(vo: UserVO?, header: String) = showUserCard(vo, header)
    fun onFlagSuccess(flag: Boolean?) = updateXianshiStatus(flag)
    /**
     * When the flag can't be read, the show switch is hidden rather than shown in a guessed state.
     */
    fun onFlagFail() = hideXianshi()
    fun onUserBehaviorStateIMSuccess(vo: UserBehaviorStateVO, userId: Int, isPartner: Boolean) = onUserBehaviorState(vo, userId, isPartner)
}
