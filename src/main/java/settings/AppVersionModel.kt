/*
 * Holds one request and the callback it reports to. requestAppVersion sends the system number to
 * getAppversionNewest through addActSubscribe, and the BaseVO or error text comes back to an
 * AppVersionCallBack.
 */
package settings

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.AppVersionVO
import io.swagger.client.base.BaseVO

/** Asks appVersion/newest for the newest version of the given system (1 = Android). */
class AppVersionModel(activity: FragmentActivity) : BaseModule(activity) {
    fun requestAppVersion(system: Int, callback: AppVersionCallBack) {
        // Unlike the search and special models, this callback is given mActivity.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getAppversionNewest(system),
            object : RxRequestCallBack<BaseVO<AppVersionVO>>(mActivity) {
                override fun onSuccess(data: BaseVO<AppVersionVO>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}

/**
 * onComplete gets the whole BaseVO, so the caller checks its code and reads the AppVersionVO from
 * it.
 */
interface AppVersionCallBack {
    fun onComplete(data: BaseVO<AppVersionVO>)
    fun onError(error: String)
}
