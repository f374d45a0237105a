/*
 * Passes the notice-detail request straight to YetitoolApiService and returns its Observable
 * unchanged; the injector builds the model under @ActivityScope through the @Inject constructor.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.NoticeCenterDetailActivityContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;

/** Sends the NoticeCenterDetailActivity screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class NoticeCenterDetailActivityModel extends BaseModel implements NoticeCenterDetailActivityContract.Model {
    @Inject
    public NoticeCenterDetailActivityModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetches the service anew from the inherited mRepositoryManager on each call, so no reference
     * is kept between requests.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    /**
     * The map goes to the service as given, so the caller must put in every request parameter.
     */
    @Override
    public Observable<GetNoticeInfoBean> getNoticeInfo(Map<String, String> map) { return api().getNoticeInfo(map); }
}
