/*
 * Each of the nine order actions sends its map through request. That helper subscribes on io,
 * observes the reply on the main thread and registers the subscription with addDispose. The
 * presenter holds no order state and never starts one request from another's reply. Any sequence,
 * such as reloading after a change, is up to the view. A failed action reaches only mErrorHandler,
 * and its *Show is skipped.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.OrderDetailContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import javax.inject.Inject;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Sends each request of the screen off the main thread and hands the reply to the view's matching *Show. */
@ActivityScope
public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.Model, OrderDetailContract.View> {
    /**
     * Set by field injection after construction, so it is null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OrderDetailPresenter(OrderDetailContract.Model model, OrderDetailContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderGiveCoupon(Map<String, String> map) {
        request(mModel.getOrderGiveCoupon(map), reply -> mRootView.getOrderGiveCouponShow(reply));
    }

    public void deleteOrder(Map<String, String> map) {
        request(mModel.deleteOrder(map), reply -> mRootView.deleteOrderShow(reply));
    }

    public void cancelOrderState(Map<String, String> map) {
        request(mModel.cancelOrderState(map), reply -> mRootView.cancelOrderStateShow(reply));
    }

    public void setOrderConfirmReceipt(Map<String, String> map) {
        request(mModel.setOrderConfirmReceipt(map), reply -> mRootView.setOrderConfirmReceiptShow(reply));
    }

    /**
     * addOrderContent is captured at send time and passed to the view with the reply, so the view
     * gets the remark text it sent without reading it back from the reply.
     */
    public void addOrderRemarks(Map<String, String> map, String addOrderContent) {
        request(mModel.addOrderRemarks(map), reply -> mRootView.addOrderRemarksShow(reply, addOrderContent));
    }

    public void updateOrderAddress(Map<String, String> map) {
        request(mModel.updateOrderAddress(map), reply -> mRootView.updateOrderAddressShow(reply));
    }

    public void onlineH5Pay(Map<String, String> map) {
        request(mModel.onlineH5Pay(map), reply -> mRootView.onlineH5PayShow(reply));
    }

    public void aliPayH5Pay(Map<String, String> map) {
        request(mModel.aliPayH5Pay(map), reply -> mRootView.aliPayH5PayShow(reply));
    }

    /**
     * None of this presenter's actions calls this method. Refreshing the order after a cancel or
     * an address change needs a separate call from the view.
     */
    public void getOrderInfo(Map<String, String> map) {
        request(mModel.getOrderInfo(map), reply -> mRootView.getOrderInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
