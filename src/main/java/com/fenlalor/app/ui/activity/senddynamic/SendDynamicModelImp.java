/*
 * Posts a DynamicVO through the Api service from HttpUtils and passes the reply or error string to
 * SendDynamicCallBack. It can only be built from an activity, so the request always goes through
 * addActSubscribe.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

public class SendDynamicModelImp extends BaseModule implements SendDynamicModel {
    public SendDynamicModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void postDynamic(DynamicVO body, SendDynamicCallBack callBack) {
        // Unlike the report module, this RxRequestCallBack is given mActivity. Success and failure
        // are passed to the caller without change.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postDynamic(body),new RxRequestCallBack<BaseVO<Object>>(mActivity) {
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
