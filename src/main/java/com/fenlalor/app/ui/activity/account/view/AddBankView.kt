/*
 * Callbacks a view implements for card-add results and for a loaded bank-info list.
 */
package com.fenlalor.app.ui.activity.account.view

import com.fenlalor.app.base.BaseView

import io.swagger.client.BankCardInfoVO

interface AddBankView: BaseView {
    fun onAddCardSuc()
    fun onAddCardFail()
    fun onGetBankInfoSuc(bankInfos: List<BankCardInfoVO>)
}
