/*
 * The one request of the screen runs through request, which subscribes on io, observes the reply
 * on the main thread and registers the subscription with addDispose. A successful reply reaches
 * getOrderSecuritySelectObjectShow. An error goes to mErrorHandler instead, and the view gets no
 * callback.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.OrderTrueListContract;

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
public class OrderTrueListPresenter extends BasePresenter<OrderTrueListContract.Model, OrderTrueListContract.View> {
    /**
     * Field-injected once the constructor has finished, so it is null during construction.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OrderTrueListPresenter(OrderTrueListContract.Model model, OrderTrueListContract.View rootView) {
        super(model, rootView);
    }

    public void getOrderSecuritySelectObject(Map<String, String> map) {
        request(mModel.getOrderSecuritySelectObject(map), reply -> mRootView.getOrderSecuritySelectObjectShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
