package nearbyusers

import com.amap.api.location.AMapLocation
import com.fenlalor.app.base.BaseView
import io.swagger.client.UserVO

/**
 * Both success callbacks pass the AMapLocation along with the loaded users.
 */
interface UserListView : BaseView {
    fun onAddUserListSuccess(results: List<UserVO>, aMapLocation: AMapLocation)
    fun onRefreshUserListSuccess(results: List<UserVO>, aMapLocation: AMapLocation)
    fun showEmptyView()
    fun hideEmptyView()

}
