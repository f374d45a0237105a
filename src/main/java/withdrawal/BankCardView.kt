/*
 * Screen callbacks for listing bank cards, with loading indicators; the card list is non-null and
 * mutable.
 */
package withdrawal

import com.fenlalor.app.base.BaseView
import io.swagger.client.BankCardInfoVO

interface BankCardView : BaseView {
    fun showBankCards(cards: MutableList<BankCardInfoVO>)

    fun showBankCardsLoading()

    fun hideBankCardsLoading()
}
