/*
 * Issues the requests behind the surety screen: the ensure fee config and the user info. Each call
 * pairs an Api observable with an adapter forwarding to the given callback; neither adapter
 * receives an activity context.
 */
package app.surety

import app.mine.UserInfoCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.surety.SuretyActivity
import com.fenlalor.net.HttpUtils

class SuretyModule(activity: SuretyActivity) : BaseModule(activity) {
    fun getEnsureFeeConfig(callBack: EnsureFeeConfigCallback) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getEnsureFeeConfig(),
            EnsureFeeConfigRequestCallback(callBack)
        )
    }

    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
            UserInfoRequestCallback(callback)
        )
    }
}
