package nearbyusers

import com.amap.api.location.AMapLocation
import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

/**
 * Page 1 of the nearby users arrives as loaded, later pages as refreshed; both pass the AMapLocation
 * along with the users.
 */
interface UserListView : BaseView {
    fun onNearbyUsersLoaded(users: MutableList<UserVO>?, location: AMapLocation?)
    fun onNearbyUsersRefreshed(users: MutableList<UserVO>?, location: AMapLocation?)
    fun showEmptyView()
    fun hideEmptyView()

}
