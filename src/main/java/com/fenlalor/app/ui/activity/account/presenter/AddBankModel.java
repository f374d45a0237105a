/*
 * Package-private contract for posting a BankCardInfoReqVO, with the untyped BaseVO<Object>
 * response or an error message returned through AddBankCallBack.
 */
package com.fenlalor.app.ui.activity.account.presenter;

import io.swagger.client.BankCardInfoReqVO;
import io.swagger.client.base.BaseVO;

interface AddBankModel {

    interface AddBankCallBack {
        void onComplete(BaseVO<Object> httpResult);

        void onError(String errorMsg);
    }

    void postBankCardInfo(BankCardInfoReqVO reqVO, AddBankCallBack callBack);

}
