/*
 * Implements WithdrawalModel by sending the withdrawal number to the Api's getWithdrawDetail
 * request. The BaseVO or error message is relayed to the caller through addActSubscribe and an
 * RxRequestCallBack bound to mActivity.
 */
package com.fenlalor.app.ui.activity.account.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.WithdrawalApplyVO;
import io.swagger.client.base.BaseVO;

public class WithdrawalModelImp extends BaseModule implements WithdrawalModel {

    public WithdrawalModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getPartnerAccountMoneyRecord(String withdrawNo, final WithdrawalCallBack callBack) {

        // Although named getPartnerAccountMoneyRecord, this calls the Api's getWithdrawDetail
        // rather than a record listing. withdrawNo is passed on without any check, even when it is
        // null or empty.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getWithdrawDetail(withdrawNo), new RxRequestCallBack<BaseVO<WithdrawalApplyVO>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<WithdrawalApplyVO> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
