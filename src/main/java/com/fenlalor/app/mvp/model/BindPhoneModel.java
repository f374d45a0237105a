/*
 * Implements the bind-phone Model by handing each map straight to the YetitoolApiService method of
 * the same name and returning that Observable unchanged, adding no caching, mapping or thread
 * switching of its own.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.BindPhoneContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BindPhoneModel extends BaseModel implements BindPhoneContract.Model {
    @Inject
    public BindPhoneModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up through the repository manager on every request instead of holding it
     * in a field.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(Map<String, String> map) {
        return api().sendPhoneVerifyNumberNew(map);
    }

    @Override
    public Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(Map<String, String> map) {
        return api().loginUserRelationBdingPhone(map);
    }

    @Override
    public Observable<GetUserInfoBean> getUserInfo(Map<String, String> map) {
        return api().getUserInfo(map);
    }
}
