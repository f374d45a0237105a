/*
 * The View and Model interfaces pair up by name: each Model call returns an Observable of the very
 * bean type that its matching Show callback on View takes.
 */
package com.fenlalor.app.mvp.contract;

import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

/** Bind phone: request an SMS code, bind the login (openId/unionid) to the phone with it, then load the user's info. */
public interface BindPhoneContract {
    interface View extends IView {
        void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean);

        void loginUserRelationBdingPhoneShow(LoginUserRelationBdingPhoneBean loginUserRelationBdingPhoneBean);

        void getUserInfoShow(GetUserInfoBean getUserInfoBean);
    }

    /**
     * Every request takes its fields as a String-to-String map, so numeric ids or codes must be
     * turned into strings before the call.
     */
    interface Model extends IModel {
        Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> map);

        Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(Map<String, String> map);

        Observable<GetUserInfoBean> getUserInfo(Map<String, String> map);
    }
}
