/*
 * Four pass-through requests, for goods info, goods config info, adding a favorite and adding cart
 * goods, each forwarding the map unchanged to the YetitoolApiService method of the same name and
 * returning its Observable.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.GoodsDetailContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.AddCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.AddFavoriteBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;

/** Sends the GoodsDetail screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class GoodsDetailModel extends BaseModel implements GoodsDetailContract.Model {
    @Inject
    public GoodsDetailModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * The service is looked up anew on each request instead of being cached in a field.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetGoodsInfoBean> getGoodsInfo(Map<String, String> map) {
        return api().getGoodsInfo(map);
    }

    @Override
    public Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(Map<String, String> map) {
        return api().getGoodsConfigInfo(map);
    }

    /**
     * Nothing goes out until the returned Observable is subscribed, as with every request here.
     */
    @Override
    public Observable<AddFavoriteBean> addFavorite(Map<String, String> map) {
        return api().addFavorite(map);
    }

    @Override
    public Observable<AddCartGoodsBean> addCartGoods(Map<String, String> map) {
        return api().addCartGoods(map);
    }
}
