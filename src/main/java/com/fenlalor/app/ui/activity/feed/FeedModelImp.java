/*
 * Submits a FeedbackVO through the shared Api service and relays the raw response or error message
 * to the caller's callback.
 */
package com.fenlalor.app.ui.activity.feed;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.FeedbackVO;
import io.swagger.client.base.BaseVO;

public class FeedModelImp extends BaseModule implements FeedModel {
    public FeedModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void feed(FeedbackVO vo, final FeedCallBack callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).feedback(vo)
                , new RxRequestCallBack<BaseVO<Object>>(mActivity) {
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
