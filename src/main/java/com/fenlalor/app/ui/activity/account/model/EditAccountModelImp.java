/*
 * Implements EditAccountModel by turning each call into a request on the Api service. Each request
 * is handed to addActSubscribe from BaseModule, together with an RxRequestCallBack built on the
 * inherited mActivity. Results are not inspected here: the success path passes the whole BaseVO to
 * the caller's onComplete, and the error path passes only the message text to onError.
 */
package com.fenlalor.app.ui.activity.account.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.BankCardInfoVO;
import io.swagger.client.WithdrawalApplyReqVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class EditAccountModelImp extends BaseModule implements EditAccountModel {

    public EditAccountModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getBankCardInfoBankCard(final BankCardListCallBack callBack) {
        // The service is looked up from the HttpUtils singleton on every call. callBack is final
        // so the anonymous RxRequestCallBack can capture it, and a null callBack throws
        // NullPointerException once a result is relayed.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getBankCardInfoBankCard(), new RxRequestCallBack<BaseVO<List<BankCardInfoVO>>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<List<BankCardInfoVO>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });

    }

    @Override
    public void postPartnerAccountWithdraw(WithdrawalApplyReqVO reqVO, final PartnerAccountWithdrawCallBack callBack) {
        // reqVO goes to the Api unchanged, and the String payload inside the returned BaseVO is
        // left for the caller to read.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postPartnerAccountWithdraw(reqVO), new RxRequestCallBack<BaseVO<String>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<String> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });
    }
}
