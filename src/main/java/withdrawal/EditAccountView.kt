package withdrawal

import com.fenlalor.app.base.BaseView
import io.swagger.client.BankCardInfoVO

/** The withdrawal form: the user's bank cards and the submitted withdrawal. */
interface EditAccountView : BaseView {
    fun showBankCards(result: MutableList<BankCardInfoVO>?)
    fun openWithdrawal(relationMark: String)
    fun showLoading3()
    fun hideLoading()
}
