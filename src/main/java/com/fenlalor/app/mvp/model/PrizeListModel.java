/*
 * Forwards the prize list's two requests, getAllZeroPrizeLogList and getUserZeroPrizeLogList, to
 * YetitoolApiService. Each returns a raw ResponseBody that the caller must parse. The two methods
 * differ only in which service method they call, and the map goes through as given.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.PrizeListContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the PrizeList screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class PrizeListModel extends BaseModel implements PrizeListContract.Model {
    @Inject
    public PrizeListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up through the inherited mRepositoryManager on each call.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<ResponseBody> getAllZeroPrizeLogList(Map<String, String> map) { return api().getAllZeroPrizeLogList(map); }

    @Override
    public Observable<ResponseBody> getUserZeroPrizeLogList(Map<String, String> map) { return api().getUserZeroPrizeLogList(map); }
}
