/*
 * Offers one public request, setUserInfo, which carries no @Override. A presenter therefore has to
 * hold a UserNickModel, not just the contract type, to reach it.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.UserNickContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/** The nickname screen's request (its contract's Model declares none, the View takes setUserInfo's reply). */
@ActivityScope
public class UserNickModel extends BaseModel implements UserNickContract.Model {
    @Inject
    public UserNickModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    public Observable<SetUserInfoBean> setUserInfo(Map<String, String> map) {
        // Looks the service up inline on each call, since this class has no api() helper, and
        // returns its Observable unchanged.
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class).setUserInfo(map);
    }
}
