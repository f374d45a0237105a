/*
 * Declares the two third-party phone-binding requests. One checks whether a phone is already bound
 * for a login source, and the other binds it with an SMS code. Each answers through its own pair
 * of callbacks.
 */
package com.fenlalor.app.ui.activity.binding;

import io.swagger.client.LoginVO;
import io.swagger.client.base.BaseVO;

public interface BindingPhoneModel {

    interface CheckPhoneCallBack {
        void onComplete(BaseVO<Boolean> entity);

        void onError(String msg);
    }

    interface BindPhoneCallBack {
        void onComplete(BaseVO<LoginVO> entity);

        void onError(String msg);
    }

    void checkThirdPhone(String source, String phone, BindingPhoneModel.CheckPhoneCallBack callBack);

    void bindThirdPhone(String source, String phone, String openid, String smsCode, int loginType, String userId, String mobile, BindingPhoneModel.BindPhoneCallBack callBack);
}
