/*
 * Hands each home-tab request to YetitoolApiService and returns its Observable untouched. The
 * caller's parameter map goes through as is, and nothing here sets threads, retries or error
 * handling. The dependency injector builds the model through the @Inject constructor under
 * @FragmentScope, and every method fetches the service afresh through api(). getActivityConfig
 * yields a raw ResponseBody, so its caller must read and parse the body itself, unlike the other
 * five methods, which return typed beans.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.HomePageContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListTopNewBean;
import com.fenlalor.app.mvp.model.entity.GetSlideListBean;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the shop home tab's requests through the shop's YetitoolApiService. */
@FragmentScope
public class HomePageModel extends BaseModel implements HomePageContract.Model {
    @Inject
    public HomePageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Reads the service from the inherited mRepositoryManager on each call instead of keeping it
     * in a field, so this class holds no state of its own.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetSlideListBean> getSlideList(Map<String, String> map) { return api().getSlideList(map); }

    @Override
    public Observable<GetNoticeListTopNewBean> getNoticeListTopNew(Map<String, String> map) { return api().getNoticeListTopNew(map); }

    @Override
    public Observable<GetWechatCateListBean> getWechatCateList(Map<String, String> map) { return api().getWechatCateList(map); }

    @Override
    public Observable<GetcommondListBean> getcommondList(Map<String, String> map) { return api().getcommondList(map); }

    @Override
    public Observable<ResponseBody> getActivityConfig(Map<String, String> map) { return api().getActivityConfig(map); }

    @Override
    public Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(Map<String, String> map) { return api().getCloudServiceUserSig(map); }
}
