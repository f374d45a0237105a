/*
 * Screen callbacks that show a withdrawal application and confirm its submission.
 */
package withdrawal

import com.fenlalor.app.base.BaseView
import io.swagger.client.WithdrawalApplyVO

interface WithdrawalView : BaseView {

    fun showWithdrawalApply(apply: WithdrawalApplyVO)

    fun showWithdrawalSubmitted()
}
