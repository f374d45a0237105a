/*
 * Posts a dynamic through the Api service's postDynamic, registered with the base module's
 * addActSubscribe. The response is forwarded to the callback's onComplete and failures to onError,
 * unchanged, so SendDynamicPresenter checks the response code.
 */
package com.fenlalor.app.ui.activity.senddynamic;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

public class DynamicModelImp extends BaseModule implements DynamicModel {

    public DynamicModelImp(BaseActivity activity) {
        super(activity);
    }

    /**
     * 发动态
     */
    @Override
    public void postDynamic2(DynamicVO dynamicVO, DynamicCallback callback) {
        // The whole DynamicVO is sent as the request.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postDynamic(dynamicVO),
                new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void OnError(String msg) {
                        // The message from the request callback's OnError is passed on as is.
                        callback.onError(msg);
                    }

                    @Override
                    public void onSuccess(BaseVO<Object> result) {
                        callback.onComplete(result);
                    }
                });
    }
}
