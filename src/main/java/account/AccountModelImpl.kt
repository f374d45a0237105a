/*
 * Requests the partner account infos through the Api service and hands the reply, or the error
 * text, unchanged to an AccountCallback.
 */
package account

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PantnerAccountVO
import io.swagger.client.base.BaseVO

class AccountModelImpl : BaseModule, AccountModel {
    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    /**
     * Both interface methods send the same request and report to the same callback.
     */
    override fun getAccount(callback: AccountModel.AccountCallback) = getPartnerAccount(callback)

    override fun getPartnerAccount(callback: AccountModel.AccountCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerAccountInfos(),
            object : RxRequestCallBack<BaseVO<PantnerAccountVO>>() {
                override fun onSuccess(data: BaseVO<PantnerAccountVO>) = callback.onComplete(data)
                // OnError, with a capital O, is the RxRequestCallBack hook; the text is passed on
                // as is.
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
