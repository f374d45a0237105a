/*
 * Forwards the login screen's four requests to YetitoolApiService and returns each Observable
 * unchanged: sending a verification code, SMS login, the user-relation login and fetching user
 * info. The presenter supplies the full parameter map, and this class adds nothing to it, chooses
 * no threads and handles no errors. The order of calls is left to the caller, since no method here
 * keeps state between them.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.LoginContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginSmsBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class LoginModel extends BaseModel implements LoginContract.Model {
    @Inject
    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Asks the repository manager for the service on every call; the class holds no field of its
     * own.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> map) {
        return api().sendPhoneVerifyNumberNew(map);
    }

    @Override
    public Observable<LoginSmsBean> loginSms(Map<String, String> map) {
        return api().loginSms(map);
    }

    @Override
    public Observable<LoginUserRelationBean> loginUserRelation(Map<String, String> map) {
        return api().loginUserRelation(map);
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> map) {
        return api().getUserInfo(map);
    }
}
