/*
 * Implements MyAccountModel with the same steps for both requests. Each builds the call on the Api
 * service from the HttpUtils singleton, pairs it with an RxRequestCallBack bound to mActivity, and
 * registers both through addActSubscribe. Each callback only relays the BaseVO or the error
 * message to the caller.
 */
package com.fenlalor.app.ui.activity.account.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.IncomeExpendVO;
import io.swagger.client.PantnerAccountVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class MyAccountModelImp extends BaseModule implements MyAccountModel {

    public MyAccountModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getPartnerAccountInfos(final PartnerAccountInfosCallBack callBack) {
        // The summary request takes no arguments, and whatever BaseVO arrives, including one with
        // a null payload, is forwarded without checks.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerAccountInfos(), new RxRequestCallBack<BaseVO<PantnerAccountVO>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<PantnerAccountVO> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });

    }

    @Override
    public void getPartnerAccountMoneyRecord(int page, int size, final PartnerAccountMoneyRecordCallBack callBack) {
        // page and size are sent as given, so a caller asking for page 2 with size 20 gets
        // whatever the server returns for exactly those values. Zero or negative values are not
        // rejected here.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerAccountMoneyRecord(page, size), new RxRequestCallBack<BaseVO<List<IncomeExpendVO>>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<List<IncomeExpendVO>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String msg) {
                callBack.onError(msg);
            }
        });

    }
}
