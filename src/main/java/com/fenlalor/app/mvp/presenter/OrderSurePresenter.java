/*
 * Order confirmation, address, coupon and payment calls each go through request. It subscribes the
 * model's Observable on io, observes the reply on the main thread and registers the subscription
 * through addDispose. The presenter holds no order state and does not chain requests, so placing
 * an order and paying for it are separate calls the view must make. A failure reaches only
 * mErrorHandler; the step's *Show is skipped.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.OrderSureContract;
import com.fenlalor.app.mvp.model.entity.AddOrderBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.AppPayBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import okhttp3.ResponseBody;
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
public class OrderSurePresenter extends BasePresenter<OrderSureContract.Model, OrderSureContract.View> {
    /**
     * Dagger injects this field after construction, so it is null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OrderSurePresenter(OrderSureContract.Model model, OrderSureContract.View rootView) {
        super(model, rootView);
    }

    public void getIsCanCouponList(Map<String, String> map) {
        request(mModel.getIsCanCouponList(map), reply -> mRootView.getIsCanCouponListShow(reply));
    }

    /**
     * Only the order request is sent here; no payment follows from this method. Each call
     * subscribes anew, so a second tap sends a second request.
     */
    public void addOrder(Map<String, String> map) {
        request(mModel.addOrder(map), reply -> mRootView.addOrderShow(reply));
    }

    public void getAddress(Map<String, String> map) {
        request(mModel.getAddress(map), reply -> mRootView.getAddressShow(reply));
    }

    /**
     * The map goes to the model unchanged, and the reply is handed straight to
     * getConfirmInfoNewV1Show.
     */
    public void getConfirmInfoNewV1(Map<String, String> map) {
        request(mModel.getConfirmInfoNewV1(map), reply -> mRootView.getConfirmInfoNewV1Show(reply));
    }

    public void appPay(Map<String, String> map) {
        request(mModel.appPay(map), reply -> mRootView.appPayShow(reply));
    }

    public void onlineH5Pay(Map<String, String> map) {
        request(mModel.onlineH5Pay(map), reply -> mRootView.onlineH5PayShow(reply));
    }

    public void aliPayH5Pay(Map<String, String> map) {
        request(mModel.aliPayH5Pay(map), reply -> mRootView.aliPayH5PayShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
