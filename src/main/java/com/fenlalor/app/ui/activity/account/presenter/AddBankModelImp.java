/*
 * Implements AddBankModel as a package-private class, so only code in the presenter package can
 * construct it. Its one request posts the BankCardInfoReqVO through the Api and relays the outcome
 * to AddBankCallBack.
 */
package com.fenlalor.app.ui.activity.account.presenter;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.BankCardInfoReqVO;
import io.swagger.client.base.BaseVO;

class AddBankModelImp extends BaseModule implements AddBankModel {

    public AddBankModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void postBankCardInfo(BankCardInfoReqVO reqVO, final AddBankCallBack callBack) {
        // The response payload is typed Object, so this layer never reads it, and the caller sees
        // only the wrapper or the error text.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postBankCardInfo(reqVO), new RxRequestCallBack<BaseVO<Object>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<Object> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });

    }
}
