/*
 * Drives the add-bank-card screen through BankCardView. addBankCard posts the card behind a
 * loading indicator and maps the reply code to a view call, and loadBankCards fetches the saved
 * cards through the edit-account model. A refused reply or a failed request shows the message, or
 * an empty text when there is none.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.account.model.EditAccountModel
import com.fenlalor.app.ui.activity.account.model.EditAccountModelImp
import com.fenlalor.app.ui.activity.account.view.AddBankActivity
import io.swagger.client.BankCardInfoReqVO
import io.swagger.client.BankCardInfoVO
import io.swagger.client.base.BaseVO
import withdrawal.BankCardView

/** Adds a bank card (the view's showBankCardsLoading then closes the form) and loads the saved cards. */
class AddBankPresenter(view: AddBankActivity) : BasePresenter<BankCardView>(view) {
    /**
     * Two models: this one posts the new card, and the edit-account one lists the saved cards.
     */
    private val addModel = AddBankModelImp(view)
    private val cardModel = EditAccountModelImp(view)

    fun addBankCard(req: BankCardInfoReqVO) {
        view?.showLoading()
        addModel.postBankCardInfo(req, object : AddBankModel.AddBankCallBack {
            override fun onComplete(httpResult: BaseVO<Any>) {
                view?.dimissLoading()
                // 200 means the card was saved, 401 goes to show401, and any other code shows the
                // server message.
                when (httpResult.code) {
                    200 -> view?.showBankCardsLoading()
                    401 -> view?.show401()
                    else -> view?.showMessage(httpResult.msg ?: "")
                }
            }

            override fun onError(errorMsg: String?) {
                view?.dimissLoading()
                view?.showMessage(errorMsg ?: "")
            }
        })
    }

    fun loadBankCards() {
        cardModel.getBankCardInfoBankCard(object : EditAccountModel.BankCardListCallBack {
            override fun onComplete(httpResult: BaseVO<List<BankCardInfoVO>>) {
                // The card-list loading is hidden on both success and failure.
                view?.hideBankCardsLoading()
                // A 200 reply with no data becomes an empty list, so the view always gets a list.
                if (httpResult.code == 200) view?.showBankCards(httpResult.data?.toMutableList() ?: mutableListOf())
                else view?.showMessage(httpResult.msg ?: "")
            }

            override fun onError(errorMsg: String?) {
                view?.hideBankCardsLoading()
                view?.showMessage(errorMsg ?: "")
            }
        })
    }
}
