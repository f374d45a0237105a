/*
 * Fetches the current user's info for MineFragment. It subscribes through the fragment path and
 * passes the outcome to UserInfoCallback.
 */
package app.mine

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.mine.MineFragment
import com.fenlalor.net.HttpUtils

class UserInfoModule(fragment: MineFragment) : BaseModule(fragment) {

    fun getUserInfo(callback: UserInfoCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).getUserInfo()
        // The fragment's context goes to RxRequestCallBack; it may be null if the fragment is not
        // attached.
        addFragSubscribe(call, UserInfoRequestCallBack(callback,mFragment.context))
    }
}
