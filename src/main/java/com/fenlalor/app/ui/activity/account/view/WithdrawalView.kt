/*
 * Reports withdrawal outcomes; only success carries the WithdrawalApplyVO result.
 */
package com.fenlalor.app.ui.activity.account.view

import com.fenlalor.app.base.BaseView

import io.swagger.client.WithdrawalApplyVO

interface WithdrawalView :BaseView{
    fun onWithdrawaScu(data: WithdrawalApplyVO)
    fun onWithdrawaFail()

}
