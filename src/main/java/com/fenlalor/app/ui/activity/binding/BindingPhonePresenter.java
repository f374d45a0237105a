/*
 * Drives binding a phone number to a WeChat login, always sending source "wx". checkPhoneBound
 * asks whether the number is taken and requests an SMS code through getCode only when it is free;
 * bindWxPhone then submits the binding and hands the login result to the view. Each response
 * handler treats 200 as success and calls show401 on 401; any other code is handled like a request
 * failure.
 */
package com.fenlalor.app.ui.activity.binding;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.model.CommonModel;
import com.fenlalor.app.model.CommonModelImp;

import io.swagger.client.LoginVO;
import io.swagger.client.base.BaseVO;

import phonebinding.BindingPhoneView;

public class BindingPhonePresenter extends BasePresenter<BindingPhoneView> {
    public final CommonModel commonModel;
    public final BindingPhoneModel bindingModel;

    public BindingPhonePresenter(BindingPhoneActivity view) {
        super(view);
        commonModel = new CommonModelImp(view);
        bindingModel = new BindingPhoneModelImp(view);
    }

    /**
     * With code 200, data true means the number is already bound, so a fixed message is shown
     * through onError and no code is sent. Data false moves straight on to getCode.
     */
    public void checkPhoneBound(String phone) {
        bindingModel.checkThirdPhone("wx", phone, new BindingPhoneModel.CheckPhoneCallBack() {
            @Override
            public void onComplete(BaseVO<Boolean> entity) {
                if (entity.getCode() == 200) {
                    if (entity.getData()) {
                        onError("您的手机已绑定其他微信号");
                    } else {
                        getCode(phone);
                    }
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    // Sending other codes through onError reuses its showMessage path, so a server
                    // error looks the same to the user as a network error.
                    onError(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
            }
        });
    }

    public void bindWxPhone(String openId, String phone, String code, int gender, String language, String nickname) {
        bindingModel.bindThirdPhone("wx", openId, phone, code, gender, language, nickname, new BindingPhoneModel.BindPhoneCallBack() {
            @Override
            public void onComplete(BaseVO<LoginVO> entity) {
                if (entity.getCode() == 200) {
                    getView().onLoginSuccess(entity.getData());
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(entity.getMsg());
                }
            }

            // Every bind failure, whether it comes from a server code or a failed request, calls
            // onBindFail before the message is shown.
            @Override
            public void onError(String msg) {
                getView().onBindFail();
                getView().showMessage(msg);
            }
        });
    }

    /**
     * Also called from checkPhoneBound once the number is known to be free. Unlike the other
     * handlers here, a code other than 200 or 401 calls onGetCodeFail and showMessage directly
     * instead of going through onError, with the same result.
     */
    public void getCode(String phone) {
        commonModel.getCommonSms(phone, new CommonModel.GetCommonSmsCallBack() {
            @Override
            public void onCompete(BaseVO<Object> entity) {
                if (entity.getCode() == 200) {
                    getView().onGetCodeSuc();
                } else if (entity.getCode() == 401) {
                    getView().show401();
                } else {
                    getView().onGetCodeFail();
                    getView().showMessage(entity.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().onGetCodeFail();
                getView().showMessage(msg);
            }
        });
    }
}
