/*
 * Invite requests of the captain screens: the user's own invite code record, the list of invitees,
 * and binding an entered code. Each one is subscribed through the activity, and the reply or error
 * text goes unchanged to its own callback interface, declared after the class.
 */
package app.captain

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.UserCaptainInviteInfoVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserCaptainVO
import io.swagger.client.base.BaseVO

/**
 * Captain invite requests of the invitation screens: my captain record (invite code), the invitees, binding a code.
 */
class CaptainModel(activity: FragmentActivity) : BaseModule(activity) {

    /**
     * This is a getter, so the service is fetched from HttpUtils again on each use instead of
     * being kept in a field.
     */
    private val api get() = HttpUtils.getInstance().getService(Api::class.java)

    fun getCaptain(callback: UserCaptainCallback) {
        addActSubscribe(api.getUserInviteCode(), object : RxRequestCallBack<BaseVO<UserCaptainVO>>() {
            override fun onSuccess(data: BaseVO<UserCaptainVO>) = callback.onComplete(data)
            override fun OnError(error: String) = callback.onError(error)
        })
    }

    fun getInviteInfo(callback: InviteInfoCallback) {
        addActSubscribe(api.getUserInviteList(), object : RxRequestCallBack<BaseVO<UserCaptainInviteInfoVO>>() {
            override fun onSuccess(data: BaseVO<UserCaptainInviteInfoVO>) = callback.onComplete(data)
            override fun OnError(error: String) = callback.onError(error)
        })
    }

    fun bindCode(code: String, callback: BindCodeCallback) {
        // Binding replies with an untyped body, so its reply is read as BaseVO<Any>.
        addActSubscribe(api.postUserInviteInputInviteCode(code), object : RxRequestCallBack<BaseVO<Any>>() {
            override fun onSuccess(data: BaseVO<Any>) = callback.onComplete(data)
            override fun OnError(error: String) = callback.onError(error)
        })
    }
}

/**
 * The reply is declared nullable here, although the model only ever passes a non-null one.
 */
interface UserCaptainCallback {
    fun onComplete(vo: BaseVO<UserCaptainVO>?)
    fun onError(s: String?)
}

interface InviteInfoCallback {
    fun onComplete(data: BaseVO<UserCaptainInviteInfoVO>)
    fun onError(s: String?)
}

interface BindCodeCallback {
    fun onComplete(vo: BaseVO<Any>?)
    fun onError(s: String?)
}
