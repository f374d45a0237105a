/*
 * Contract for showing a possibly null AppVersionVO or reporting that loading it failed.
 */
package app.setting.cancel

import com.fenlalor.app.base.BaseView
import io.swagger.client.AppVersionVO

interface AppVersionView:BaseView {
    fun showAppVersion(appVersionVO: AppVersionVO?)
    fun onAppVersionFail()
}
