/*
 * Sends that submission over HTTP. It gets the Api service from HttpUtils, starts the call, and
 * registers it through addActSubscribe with a RxRequestCallBack built on mActivity.
 */
package com.fenlalor.app.ui.activity.authentication;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class AuthenticationModelImp extends BaseModule implements AuthenticationModel {



    public AuthenticationModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void postPartnerAccountReal(String idnum, String name, AuthenticationCallBack callBack) {
        // The whole BaseVO wrapper goes to onComplete unchanged, and a failure arrives as a String
        // through OnError and is passed on as onError.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postPartnerAccountReal(idnum,name), new RxRequestCallBack<BaseVO<Object>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<Object> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }
}
