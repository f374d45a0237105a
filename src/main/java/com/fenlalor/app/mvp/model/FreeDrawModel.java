/*
 * Each method forwards its map to the YetitoolApiService call of the same name and returns an
 * Observable of the raw ResponseBody, so parsing the reply is left to whoever subscribes.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.FreeDrawContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the FreeDraw screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class FreeDrawModel extends BaseModel implements FreeDrawContract.Model {
    /**
     * The IRepositoryManager comes from AppComponent, the only source in FreeDrawComponent that
     * can supply it.
     */
    @Inject
    public FreeDrawModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetched from the repository manager on each call rather than stored.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<ResponseBody> getZeroPrizeList(Map<String, String> map) { return api().getZeroPrizeList(map); }

    @Override
    public Observable<ResponseBody> userPartZeroPrize(Map<String, String> map) { return api().userPartZeroPrize(map); }
}
