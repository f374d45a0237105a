/*
 * Loads one page of users near a latitude and longitude for a role and reports it through a
 * UserListCallback. loadUserList passes its arguments to the Api service and wraps the callback
 * with the module's mActivity as context. It hands the request and the wrapper to addActSubscribe,
 * and the wrapper only forwards success and error.
 */
package nearbyusers

import com.fenlalor.app.api.Api
import android.content.Context
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.userlist.UserListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class UserListModule(activity: UserListActivity) : BaseModule(activity) {

    fun loadUserList(lat: Double, lon: Double, page: Int, pageSize: Int, role: Int, callback: UserListCallback) {
        val resultCall = HttpUtils.getInstance()
            .getService(Api::class.java)
            .getUserNearByUserList(lat, lon, page, pageSize,role )
        val callBack = UserListRequestCallback(callback,mActivity)
        addActSubscribe(resultCall, callBack)
    }

    /**
     * The wrapper is a nested class, so it holds the callback but no reference to the module.
     */
    class UserListRequestCallback(val callback: UserListCallback,activity: Context) : RxRequestCallBack<BaseVO<List<UserVO>>>(activity) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<List<UserVO>>) {
            callback.onComplete(httpResult)
        }


    }


}
