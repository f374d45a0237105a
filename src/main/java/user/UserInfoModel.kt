/*
 * One request, getUserInfoHome, through addActSubscribe; its result or error text goes to a
 * UserInfoCallBack.
 */
package user

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * Loads the personal page's profile of a user.
 */
class UserInfoModel(activity: FragmentActivity) : BaseModule(activity) {

    fun getUserInfo(userId: Int, callback: UserInfoCallBack) {
        // userId is passed unchanged; the reply's type allows a null UserVO, so onComplete may
        // carry no user.
        val call = HttpUtils.getInstance().getService(Api::class.java).getUserInfoHome(userId)
        addActSubscribe(call, object : RxRequestCallBack<BaseVO<UserVO?>>(mActivity) {
            // The BaseVO is forwarded whatever its code.
            override fun onSuccess(data: BaseVO<UserVO?>) {
                callback.onComplete(data)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }
}
