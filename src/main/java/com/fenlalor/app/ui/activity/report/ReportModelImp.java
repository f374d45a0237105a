/*
 * Sends a user report through the Api service from HttpUtils and passes the outcome to the
 * caller's RepotCallBack. The module can be built from an activity or a fragment. postUserReport
 * picks the subscription path by checking the inherited mActivity. Both paths pass the result to
 * onComplete and the error string to onError unchanged.
 */
package com.fenlalor.app.ui.activity.report;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.ReportReqVO;
import io.swagger.client.base.BaseVO;

public class ReportModelImp extends BaseModule implements ReportModel {
    public ReportModelImp(BaseActivity act) {
        super(act);
    }

    public ReportModelImp(BaseFragment frag) {
        super(frag);
    }
    @Override
    public void postUserReport(ReportReqVO body, RepotCallBack callBack) {
        // When mActivity is null the request goes through addFragSubscribe; otherwise it goes
        // through addActSubscribe. The two branches differ only in how they subscribe.
        if(null == mActivity) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).postUserReport(body),new RxRequestCallBack<BaseVO<Object>>() {
                @Override
                public void onSuccess(BaseVO<Object> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).postUserReport(body),new RxRequestCallBack<BaseVO<Object>>() {
                @Override
                public void onSuccess(BaseVO<Object> result) {
                    callBack.onComplete(result);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }
    }
}
