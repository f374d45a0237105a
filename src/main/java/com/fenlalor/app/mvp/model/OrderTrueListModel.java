/*
 * Forwards a single request, getOrderSecuritySelectObject, to YetitoolApiService and hands back
 * the raw ResponseBody, which its caller must read and parse itself.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.OrderTrueListContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the OrderTrueList screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class OrderTrueListModel extends BaseModel implements OrderTrueListContract.Model {
    @Inject
    public OrderTrueListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Reads the service from the inherited mRepositoryManager on each call. The map goes through
     * untouched, so the caller supplies every parameter.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<ResponseBody> getOrderSecuritySelectObject(Map<String, String> map) {
        return api().getOrderSecuritySelectObject(map);
    }
}
