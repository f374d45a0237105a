/*
 * Backs the withdrawal form. applyWithdrawal submits the request between showLoading3 and
 * hideLoading and routes the reply code to the view, while loadBankCards fills the card choice.
 * Both a failed request and a refused reply end in showMessage with the message, or an empty text
 * when there is none.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.account.model.EditAccountModel
import com.fenlalor.app.ui.activity.account.model.EditAccountModelImp
import com.fenlalor.app.ui.activity.account.view.EditAccountActivity
import io.swagger.client.BankCardInfoVO
import io.swagger.client.WithdrawalApplyReqVO
import io.swagger.client.base.BaseVO
import withdrawal.EditAccountView

/** Submits a partner withdrawal (its reply carries the withdrawal number) and loads the bank cards. */
class EditAccountPresenter(view: EditAccountActivity) : BasePresenter<EditAccountView>(view) {
    private val model = EditAccountModelImp(view)

    fun applyWithdrawal(req: WithdrawalApplyReqVO) {
        view?.showLoading3()
        model.postPartnerAccountWithdraw(req, object : EditAccountModel.PartnerAccountWithdrawCallBack {
            override fun onComplete(httpResult: BaseVO<String>) {
                view?.hideLoading()
                when (httpResult.code) {
                    // On 200 the returned text goes to openWithdrawal, and a null body becomes an
                    // empty string.
                    200 -> view?.openWithdrawal(httpResult.data ?: "")
                    401 -> view?.show401()
                    else -> view?.showMessage(httpResult.msg ?: "")
                }
            }

            override fun onError(errorMsg: String?) {
                view?.hideLoading()
                view?.showMessage(errorMsg ?: "")
            }
        })
    }

    fun loadBankCards() {
        model.getBankCardInfoBankCard(object : EditAccountModel.BankCardListCallBack {
            override fun onComplete(httpResult: BaseVO<List<BankCardInfoVO>>) {
                // A null list is passed on as null, and no loading state changes in this method.
                if (httpResult.code == 200) view?.showBankCards(httpResult.data?.toMutableList())
                else view?.showMessage(httpResult.msg ?: "")
            }

            override fun onError(errorMsg: String?) {
                view?.showMessage(errorMsg ?: "")
            }
        })
    }
}
