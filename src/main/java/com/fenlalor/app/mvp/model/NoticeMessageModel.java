/*
 * Forwards the notice-message screen's two requests, the notice list and the cloud-service user
 * signature, to YetitoolApiService and returns each Observable unchanged. OrderMessageListModel
 * makes the same two calls, so both screens share one service contract for them.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.NoticeMessageContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;

/** Sends the NoticeMessage screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class NoticeMessageModel extends BaseModel implements NoticeMessageContract.Model {
    @Inject
    public NoticeMessageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up through the inherited mRepositoryManager on every request; the class
     * keeps no fields.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetNoticeListBean> getNoticeList(Map<String, String> map) { return api().getNoticeList(map); }

    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> map) { return api().getCloudServiceUserSig(map); }
}
