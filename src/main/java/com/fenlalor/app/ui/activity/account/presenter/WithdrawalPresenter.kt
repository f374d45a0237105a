/*
 * Loads the withdrawal apply record for the given relation mark and shows it. A 200 reply without
 * data counts as a failure. Every failure goes through onError, which shows the message and then
 * calls showWithdrawalSubmitted.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.account.model.WithdrawalModel
import com.fenlalor.app.ui.activity.account.model.WithdrawalModelImp
import com.fenlalor.app.ui.activity.account.view.WithdrawalActivity
import io.swagger.client.WithdrawalApplyVO
import io.swagger.client.base.BaseVO
import withdrawal.WithdrawalView

/** Fetches one withdrawal by its number; when it can't be had the screen shows why and closes. */
class WithdrawalPresenter(activity: WithdrawalActivity) : BasePresenter<WithdrawalView>(activity) {
    private val model = WithdrawalModelImp(activity)

    fun submitWithdrawal(relationMark: String?) {
        model.getPartnerAccountMoneyRecord(relationMark, object : WithdrawalModel.WithdrawalCallBack {
            override fun onComplete(httpResult: BaseVO<WithdrawalApplyVO>) {
                when {
                    httpResult.code == 200 && httpResult.data != null -> view?.showWithdrawalApply(httpResult.data)
                    // A 401 is handled on its own and never reaches onError, so
                    // showWithdrawalSubmitted is not called for it.
                    httpResult.code == 401 -> view?.show401()
                    else -> onError(httpResult.msg)
                }
            }

            override fun onError(errorMsg: String?) {
                view?.showMessage(errorMsg ?: "")
                view?.showWithdrawalSubmitted()
            }
        })
    }
}
