/*
 * Declares one lookup keyed by a withdrawNo string, whose result is a single WithdrawalApplyVO
 * delivered through the WithdrawalCallBack pair.
 */
package com.fenlalor.app.ui.activity.account.model;

import io.swagger.client.WithdrawalApplyVO;
import io.swagger.client.base.BaseVO;

public interface WithdrawalModel {

    interface WithdrawalCallBack {
        void onComplete(BaseVO<WithdrawalApplyVO> httpResult);

        void onError(String errorMsg);
    }

    void getPartnerAccountMoneyRecord(String withdrawNo, WithdrawalCallBack callBack);

}
