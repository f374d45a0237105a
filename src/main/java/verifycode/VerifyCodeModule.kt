/*
 * Requests the current user's info for the verify-code screen and relays the result to a
 * UserInfoCallback, with the request registered through addActSubscribe. The nested callback hands
 * mActivity to the RxRequestCallBack constructor and forwards errors and the whole reply
 * unchanged.
 */
package verifycode

import com.fenlalor.app.api.Api
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.account.view.VerifyCodeActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import app.mine.UserInfoCallback
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class VerifyCodeModule(fragment: VerifyCodeActivity) : BaseModule(fragment) {

    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
                VerifyUserInfoCallback(callback, mActivity))
    }

    /**
     * The activity argument is nullable and goes only to the base constructor.
     */
    class VerifyUserInfoCallback(private val callback: UserInfoCallback,
                                 act: FragmentActivity?) : RxRequestCallBack<BaseVO<UserVO>>(act) {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<UserVO>) {
            callback.onComplete(httpResult)
        }
    }

}
