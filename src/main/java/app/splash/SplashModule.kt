/*
 * Runs the two splash requests, advertising and user info. Each is built from Api via HttpUtils
 * and subscribed through addActSubscribe with its own result adapter. The two methods are
 * independent and neither waits for the other, so the caller decides their order.
 */
package app.splash

import app.mine.UserInfoCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.splash.SplashActivity
import com.fenlalor.net.HttpUtils

class SplashModule : BaseModule {

    constructor(fragment: SplashActivity) : super(fragment)

    fun loadAdvertising(callback: AdvertisingCallBack) {
        val result = HttpUtils.getInstance().getService(Api::class.java).getAdvertising()
        addActSubscribe(result, AdvertisingResultCallBack(callback))
    }

    fun getUserInfo(callback: UserInfoCallback) {
        val result = HttpUtils.getInstance().getService(Api::class.java).getUserInfo()
        addActSubscribe(result, UserInfoResultCallBack(callback))
    }
}
