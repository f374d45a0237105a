/*
 * Forwards the start screen's three requests to YetitoolApiService and returns each Observable
 * unchanged: the app version, the Android update info and the platform configuration. Nothing here
 * ties the three together, so the presenter decides whether they run in sequence or in parallel
 * and what happens when one fails.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.StartContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetAndroidUpAppBean;
import com.fenlalor.app.mvp.model.entity.GetAppVersionBean;
import com.fenlalor.app.mvp.model.entity.GetPlatformConfigInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class StartModel extends BaseModel implements StartContract.Model {
    @Inject
    public StartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetches the service from the inherited mRepositoryManager on every call, keeping no
     * reference.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetAppVersionBean> getAppVersion(Map<String, String> map) {
        return api().getAppVersion(map);
    }

    @Override
    public Observable<GetAndroidUpAppBean> getAndroidUpApp(Map<String, String> map) {
        return api().getAndroidUpApp(map);
    }

    @Override
    public Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(Map<String, String> map) {
        return api().getPlatformConfigInfo(map);
    }
}
