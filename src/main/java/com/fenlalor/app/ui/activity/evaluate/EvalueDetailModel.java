/*
 * Contract for fetching one order's evaluation; the result arrives later through the callback, as
 * the raw response or as an error message.
 */
package com.fenlalor.app.ui.activity.evaluate;

import io.swagger.client.PartnerEvaluateVO;
import io.swagger.client.base.BaseVO;

public interface EvalueDetailModel {

    void requestEvaluate(String orderId, EvalueDetailCallback callback);

    interface EvalueDetailCallback {

        void onComplete(BaseVO<PartnerEvaluateVO> vo);

        void onError(String msg);

    }

}
