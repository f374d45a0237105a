/*
 * Implements the binding requests by calling the matching Api endpoint through HttpUtils and
 * subscribing with addActSubscribe, tied to the activity given to the constructor. Each
 * RxRequestCallBack only forwards: OnError goes to the caller's onError, and onSuccess goes to
 * onComplete with the whole BaseVO. The result code is therefore not checked here and is left to
 * the presenter.
 */
package com.fenlalor.app.ui.activity.binding;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.LoginVO;
import io.swagger.client.base.BaseVO;

public class BindingPhoneModelImp extends BaseModule implements BindingPhoneModel {

    public BindingPhoneModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void bindThirdPhone(String source, String phone, String openid, String smsCode, int loginType, String userId, String mobile, BindingPhoneModel.BindPhoneCallBack callBack) {
        // Every argument goes to postLoginThirdBindPhone in the same order it arrives in this
        // method.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postLoginThirdBindPhone(source, phone, openid, smsCode, loginType, userId, mobile), new RxRequestCallBack<BaseVO<LoginVO>>(mActivity) {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<LoginVO> entity) {
                callBack.onComplete(entity);
            }
        });
    }

    @Override
    public void checkThirdPhone(String source, String phone, CheckPhoneCallBack callBack) {
        // The Boolean in the response is passed on untouched; deciding what true or false means is
        // up to the caller.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getLoginThirdCheckPhone(source, phone), new RxRequestCallBack<BaseVO<Boolean>>(mActivity) {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<Boolean> entity) {
                callBack.onComplete(entity);
            }
        });
    }
}
