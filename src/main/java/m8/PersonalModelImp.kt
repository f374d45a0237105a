package m8

import androidx.fragment.app.FragmentActivity
import app.mine.UserInfoCallback
import app.mine.UserInfoRequestCallBack
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils

/**
 * Profile requests of the club/partner page.
 */
class PersonalModelImp(activity: FragmentActivity) : BaseModule(activity) {

    /** The home-page profile of the user with this id. */
    fun getUserInfo(userId: String, callback: UserInfoCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).getUserInfoHome(userId)
        addActSubscribe(call, UserInfoRequestCallBack(callback, mActivity))
    }
}
