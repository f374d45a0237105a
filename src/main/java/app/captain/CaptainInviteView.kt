/*
 * Screen contract for a captain invite flow: invite info, captain info with its failure case, the
 * invite result either way, and a hook to hide loading.
 */
package app.captain

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.UserCaptainInviteInfoVO
import io.swagger.client.UserCaptainVO

interface CaptainInviteView : BaseView {
    fun showInviteInfo(vo: UserCaptainInviteInfoVO?)
    fun showCaptainInfo(vo: UserCaptainVO?)
    fun onCaptainInfoFail()
    fun showInviteSuccess()
    fun showInviteFail()
    fun hideLoading()
}
