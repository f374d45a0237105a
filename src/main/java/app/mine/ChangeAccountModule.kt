/*
 * Sends the change-account login request for a phone number and delivers the LoginVO result
 * through LoginCallback.
 */
package app.mine

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils

class ChangeAccountModule(fragment: BaseFragment<*,*>) : BaseModule(fragment) {

    fun changeAccount(phone: String, callback: LoginCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).loginChangeAccount(phone)
        val requestCallBack = ChangeAccountRequestCallBack(callback)
        // Picks the subscription path from what BaseModule holds: the fragment path when there is
        // no activity, otherwise the activity path.
        if (mActivity == null){
            addFragSubscribe(call, requestCallBack)
        }else{
            addActSubscribe(call, requestCallBack)
        }
    }
}
