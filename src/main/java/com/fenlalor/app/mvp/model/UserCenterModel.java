/*
 * Forwards two requests to YetitoolApiService, fetching the STS credentials bean and saving user
 * info. Each sends the caller's map as given and returns the service's Observable unchanged.
 * UserNickModel calls the same setUserInfo service method, so both screens depend on one service
 * contract for saving user info.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.UserCenterContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

/** Sends the user centre's requests through the shop's YetitoolApiService; the nickname screen sends setUserInfo through it too. */
@ActivityScope
public class UserCenterModel extends BaseModel implements UserCenterContract.Model {
    @Inject
    public UserCenterModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up through the inherited mRepositoryManager on each request.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(Map<String, String> map) {
        return api().getAliyunStsTokenAdmin(map);
    }

    @Override
    public Observable<SetUserInfoBean> setUserInfo(Map<String, String> map) {
        return api().setUserInfo(map);
    }
}
