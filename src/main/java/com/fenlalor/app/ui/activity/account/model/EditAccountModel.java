/*
 * Declares two requests, one submitting a WithdrawalApplyReqVO and one fetching the bank card
 * list. Each is answered through its own callback, which receives either the whole BaseVO response
 * or an error message string.
 */
package com.fenlalor.app.ui.activity.account.model;

import io.swagger.client.BankCardInfoVO;
import io.swagger.client.WithdrawalApplyReqVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface EditAccountModel {

    interface PartnerAccountWithdrawCallBack {
        void onComplete(BaseVO<String> httpResult);

        void onError(String errorMsg);
    }

    interface BankCardListCallBack {
        void onComplete(BaseVO<List<BankCardInfoVO>> httpResult);

        void onError(String errorMsg);
    }

    void postPartnerAccountWithdraw(WithdrawalApplyReqVO reqVO, PartnerAccountWithdrawCallBack callBack);

    void getBankCardInfoBankCard(BankCardListCallBack callBack);

}
