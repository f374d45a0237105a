/*
 * Declares the login View and Model, where four Model requests (verification code, SMS login, user
 * relation and user info) return RxJava Observables and each View callback receives the matching
 * bean. Every request takes a string map annotated as a Retrofit body, and the interfaces impose
 * no call order.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginSmsBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;

import io.reactivex.Observable;

import java.util.Map;

public interface LoginContract {

    interface View extends IView  {

        void sendPhoneVerifyNumberNewShow(SendPhoneVerifyNumberNewBean sendPhoneVerifyNumberNewBean);

        void loginSmsShow(LoginSmsBean loginSmsBean);

        void loginUserRelationShow(LoginUserRelationBean loginUserRelationBean);

        void getUserInfoShow(GetUserInfoBean getUserInfoBean);

    }


    interface Model extends IModel {

        Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@retrofit2.http.Body Map<String, String> map);


        Observable<LoginSmsBean> loginSms(@retrofit2.http.Body Map<String, String> map);

        Observable<LoginUserRelationBean> loginUserRelation(@retrofit2.http.Body Map<String, String> map);

        Observable<GetUserInfoBean> getUserInfo(@retrofit2.http.Body Map<String, String> map);
    }
}
