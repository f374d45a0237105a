/*
 * Forwards the cart screen's requests to YetitoolApiService: listing cart goods, reading the goods
 * configuration, checking whether the cart can be bought, deleting goods and changing a cart
 * entry. Each method passes the caller's map through and returns the service's Observable
 * unchanged, with no threading or error handling here. setCartGoodsInfo returns a raw
 * ResponseBody, so its caller must parse the body itself; the other four methods return typed
 * beans.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.MyCartContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import okhttp3.ResponseBody;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class MyCartModel extends BaseModel implements MyCartContract.Model {
    @Inject
    public MyCartModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Looks the service up through the inherited mRepositoryManager each time it is called.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetCartGoodsBean> getCartGoods(Map<String, String> map) {
        return api().getCartGoods(map);
    }

    @Override
    public Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(Map<String, String> map) {
        return api().getGoodsConfigInfo(map);
    }

    @Override
    public Observable<CartIsCanBuyBean> cartIsCanBuy(Map<String, String> map) {
        return api().cartIsCanBuy(map);
    }

    @Override
    public Observable<DeleteCartGoodsBean> deleteCartGoods(Map<String, String> map) {
        return api().deleteCartGoods(map);
    }

    @Override
    public Observable<ResponseBody> setCartGoodsInfo(Map<String, String> map) {
        return api().setCartGoodsInfo(map);
    }
}
