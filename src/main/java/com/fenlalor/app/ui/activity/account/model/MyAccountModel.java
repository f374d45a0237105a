/*
 * Declares two requests for the partner account: one for its PantnerAccountVO summary and one for
 * a page of IncomeExpendVO records, each reporting through its own callback pair.
 */
package com.fenlalor.app.ui.activity.account.model;

import io.swagger.client.IncomeExpendVO;
import io.swagger.client.PantnerAccountVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface MyAccountModel {

    interface PartnerAccountInfosCallBack {
        void onComplete(BaseVO<PantnerAccountVO> httpResult);

        void onError(String errorMsg);
    }

    interface PartnerAccountMoneyRecordCallBack {
        void onComplete(BaseVO<List<IncomeExpendVO>> httpResult);

        void onError(String errorMsg);
    }
    void getPartnerAccountInfos(PartnerAccountInfosCallBack callBack);

    /**
     * page and size choose which records come back, and MyAccountModelImp passes both unchanged to
     * the Api.
     */
    void getPartnerAccountMoneyRecord(int page, int size, PartnerAccountMoneyRecordCallBack callBack);

}
