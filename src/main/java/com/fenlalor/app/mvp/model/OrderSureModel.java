/*
 * Forwards the order-confirmation screen's requests to YetitoolApiService: usable coupons, the
 * address, the confirmation info, placing the order and three payment calls. Each method sends the
 * caller's map as given and returns the service's Observable unchanged, so any order between them
 * is up to the presenter. getConfirmInfoNewV1 returns a raw ResponseBody for the caller to parse.
 * AppPayBean reads errorCode as a String, with "0000" as success, while AddOrderBean,
 * GetAddressBean and AliPayH5PayBean use an int errorCode, so their success checks differ.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.OrderSureContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.AddOrderBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.AppPayBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import okhttp3.ResponseBody;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class OrderSureModel extends BaseModel implements OrderSureContract.Model {
    @Inject
    public OrderSureModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Fetches the service from the inherited mRepositoryManager on each call.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    @Override
    public Observable<GetIsCanCouponListBeam> getIsCanCouponList(Map<String, String> map) {
        return api().getIsCanCouponList(map);
    }

    @Override
    public Observable<AddOrderBean> addOrder(Map<String, String> map) {
        return api().addOrder(map);
    }

    @Override
    public Observable<GetAddressBean> getAddress(Map<String, String> map) {
        return api().getAddress(map);
    }

    @Override
    public Observable<ResponseBody> getConfirmInfoNewV1(Map<String, String> map) {
        return api().getConfirmInfoNewV1(map);
    }

    @Override
    public Observable<AppPayBean> appPay(Map<String, String> map) {
        return api().appPay(map);
    }

    @Override
    public Observable<OnlineH5PayBean> onlineH5Pay(Map<String, String> map) {
        return api().onlineH5Pay(map);
    }

    @Override
    public Observable<AliPayH5PayBean> aliPayH5Pay(Map<String, String> map) {
        return api().aliPayH5Pay(map);
    }
}
