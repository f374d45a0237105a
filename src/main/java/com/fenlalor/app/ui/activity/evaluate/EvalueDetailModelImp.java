/*
 * Requests an order's evaluation from the Api service and passes the raw response or the error
 * message straight to the given callback.
 */
package com.fenlalor.app.ui.activity.evaluate;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.base.BaseVO;

public class EvalueDetailModelImp extends BaseModule implements EvalueDetailModel {
    public EvalueDetailModelImp(BaseActivity act) {
        super(act);
    }

    /**
     * The outcome reaches callBack through the RxRequestCallBack overrides: the whole BaseVO on
     * success, only a message string on failure; s is sent to getOrderEvaluate unchanged.
     */
    @Override
    public void requestEvaluate(String s, final EvalueDetailCallback callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderEvaluate(s)
                , new RxRequestCallBack<BaseVO<PartnerEvaluateVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<PartnerEvaluateVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }
}
