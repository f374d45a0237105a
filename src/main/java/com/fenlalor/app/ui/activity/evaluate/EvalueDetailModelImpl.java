/*
 * Sends the order-evaluation request through the Api service from HttpUtils and ties it to the
 * activity through addActSubscribe from BaseModule, forwarding the outcome to the caller's
 * callback.
 */
package com.fenlalor.app.ui.activity.evaluate;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.base.BaseVO;

public class EvalueDetailModelImpl extends BaseModule implements EvalueDetailModel {

    public EvalueDetailModelImpl(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void requestEvaluate(String orderId, EvalueDetailCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderEvaluate(orderId), new RxRequestCallBack<BaseVO<PartnerEvaluateVO>>(mActivity) {
            @Override
            public void onSuccess(BaseVO<PartnerEvaluateVO> baseVO) {
                // The whole wrapper is passed on unchecked, so a non-200 code still reaches
                // onComplete and the presenter decides what to do.
                callback.onComplete(baseVO);
            }

            @Override
            public void OnError(String error) {
                callback.onError(error);
            }
        });
    }



}
