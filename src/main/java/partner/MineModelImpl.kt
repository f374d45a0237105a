/*
 * Fetches the signed-in user's profile from the Api service and subscribes it through
 * addActSubscribe. The full BaseVO reply, or the error text, goes to a UserInfoCallback.
 */
package partner

import androidx.fragment.app.FragmentActivity
import app.mine.UserInfoCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/** Loads the signed-in user for a screen and hands the whole reply to the callback. */
class MineModelImpl(activity: FragmentActivity) : BaseModule(activity) {

    /**
     * The request takes no parameter, so which profile comes back is decided outside this class.
     */
    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
            object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                override fun onSuccess(httpResult: BaseVO<UserVO>) = callback.onComplete(httpResult)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
