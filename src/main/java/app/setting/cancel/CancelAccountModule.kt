/*
 * Sends the argument-free postLoginCancleLation request through Api from HttpUtils and subscribes
 * it via addActSubscribe. It reports back only through the wrapped CancelAccountCallBack.
 */
package app.setting.cancel

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.setting.SettingActivity
import com.fenlalor.net.HttpUtils

class CancelAccountModule(view: SettingActivity) : BaseModule(view) {
    fun cancelAccount(callback: CancelAccountCallBack) {
        val service = HttpUtils.getInstance().getService(Api::class.java)
        val result = service.postLoginCancleLation()
        addActSubscribe(result, CancelAccountResultCallBack(callback))
    }

}
