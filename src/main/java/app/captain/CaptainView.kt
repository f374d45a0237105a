/*
 * Contract for showing a non-null UserCaptainVO or reporting that loading it failed.
 */
package app.captain

import com.fenlalor.app.base.BaseView
import io.swagger.client.UserCaptainVO

interface CaptainView : BaseView {
    fun showCaptainInfo(vo: UserCaptainVO)
    fun onCaptainInfoFail()
}
