/*
 * Gives the map screen's presenter four callback interfaces of its own and maps each request onto
 * a request of another name in TogetherActivityModelImp. For each call it wraps the presenter's
 * callback in an adapter of the screen model's callback type, and that adapter forwards onComplete
 * and onError unchanged. The location upload is fire-and-forget, with no callback.
 */
package together

import com.fenlalor.app.ui.fragment.together.TogetherActivity
import com.fenlalor.app.ui.fragment.together.TogetherActivityModelImp
import com.fenlalor.app.ui.fragment.together.TogetherModel as Requests
import io.swagger.client.UserLocationVO
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * Four callback types follow; the nearby-users and user-list ones have the same shape but stay
 * separate types, so one can't be passed for the other.
 */
interface BooleanCallback { fun onComplete(response: BaseVO<Boolean>); fun onError(error: String) }
interface NearbyUsersCallback { fun onComplete(response: BaseVO<List<UserVO>>); fun onError(error: String) }
interface UserCallback { fun onComplete(response: BaseVO<UserVO>); fun onError(error: String) }
interface UserListCallback { fun onComplete(response: BaseVO<List<UserVO>>); fun onError(error: String) }

/** The map screen's requests under the presenter's names, made by the screen's TogetherActivityModelImp. */
class TogetherModel(activity: TogetherActivity) {
    /**
     * One TogetherActivityModelImp is built per TogetherModel, from the activity passed in, and
     * serves every request below.
     */
    private val requests = TogetherActivityModelImp(activity)

    /**
     * lat, lng and type are passed unchanged to getUserNearbyUserAll.
     */
    fun getNearbyUsers(lat: Double, lng: Double, type: Int, callback: NearbyUsersCallback) =
        requests.getUserNearbyUserAll(lat, lng, type, object : Requests.UserNearbyUserAllCallBack {
            override fun onComplete(data: BaseVO<List<UserVO>>) = callback.onComplete(data)
            override fun onError(error: String) = callback.onError(error)
        })

    /**
     * Looks up one user by id for the card shown on the map.
     */
    fun getUserInfo(userId: Int, callback: UserCallback) =
        requests.getUserNearByUserInfo(userId, object : Requests.UserNearByUserInfoCallBack {
            override fun onComplete(data: BaseVO<UserVO>) = callback.onComplete(data)
            override fun onError(error: String) = callback.onError(error)
        })

    /**
     * Reads the current show-on-map state as a Boolean through getUserNearbyUserChangeShowState.
     */
    fun getFlag(callback: BooleanCallback) =
        requests.getUserNearbyUserChangeShowState(object : Requests.UserNearSHowCallBack {
            override fun onComplete(data: BaseVO<Boolean>) = callback.onComplete(data)
            override fun onError(error: String) = callback.onError(error)
        })

    /** Sets whether I show on the map (mark 1 shows, 0 hides). */
    fun getUserList(mark: Int, callback: UserListCallback) =
        requests.getUserNearByUserChangeShow(mark, object : Requests.UserNearByUserChangShow {
            // The change-show request replies with a user list, which is forwarded as is.
            override fun onComplete(data: BaseVO<List<UserVO>>) = callback.onComplete(data)
            override fun onError(error: String) = callback.onError(error)
        })

    /**
     * Returns whatever postUserReportLocation returns; no result or error reaches the presenter.
     */
    fun uploadLocation(location: UserLocationVO) = requests.postUserReportLocation(location)
}
