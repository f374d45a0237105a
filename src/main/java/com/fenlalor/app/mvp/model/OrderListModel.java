/*
 * Forwards the order-list screen's requests to YetitoolApiService: paging orders, cancelling,
 * deleting, confirming receipt, changing the address and the two H5 payments. Each method passes
 * the caller's map through as is and returns the service's Observable unchanged. Threads, errors
 * and the order of calls stay with the presenter. pagingOrderV2 is the only method returning a raw
 * ResponseBody, which its caller must parse itself.
 */
package com.fenlalor.app.mvp.model;

import com.fenlalor.app.mvp.contract.OrderListContract;
import com.fenlalor.app.mvp.model.api.YetitoolApiService;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;
import java.util.Map;
import javax.inject.Inject;
import okhttp3.ResponseBody;

/** Sends the OrderList screen's requests through the shop's YetitoolApiService. */
@ActivityScope
public class OrderListModel extends BaseModel implements OrderListContract.Model {
    @Inject
    public OrderListModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    /**
     * Reads the service from the inherited mRepositoryManager on every call rather than caching
     * it.
     */
    private YetitoolApiService api() {
        return mRepositoryManager.obtainRetrofitService(YetitoolApiService.class);
    }

    /**
     * Paging parameters can only travel inside the map, and this model keeps no page counter, so
     * the caller must track the page and send it itself.
     */
    @Override
    public Observable<ResponseBody> pagingOrderV2(Map<String, String> map) {
        return api().pagingOrderV2(map);
    }

    @Override
    public Observable<CancelOrderStateBean> cancelOrderState(Map<String, String> map) {
        return api().cancelOrderState(map);
    }

    @Override
    public Observable<DeleteOrderBean> deleteOrder(Map<String, String> map) {
        return api().deleteOrder(map);
    }

    @Override
    public Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(Map<String, String> map) {
        return api().setOrderConfirmReceipt(map);
    }

    @Override
    public Observable<UpdateOrderAddressBean> updateOrderAddress(Map<String, String> map) {
        return api().updateOrderAddress(map);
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
