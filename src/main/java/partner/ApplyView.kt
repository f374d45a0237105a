/*
 * Callbacks a presenter drives on the partner application screen. They cover the code-sending
 * result, the service list, the application state and the submit outcome.
 */
package partner

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyPartnerService
import io.swagger.client.UserApplyPartnerVO

/** What ApplyParnerPresenter tells the partner application screen. */
interface ApplyView : BaseView {
    fun showCodeSent()
    fun onCodeFailed()
    fun showPartnerList(list: List<MyPartnerService>?)
    fun showApplyState(vo: UserApplyPartnerVO?)
    fun showReviewing()
    fun onSubmitFailed()
}
