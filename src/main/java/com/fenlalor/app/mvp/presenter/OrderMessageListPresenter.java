/*
 * The message list request goes through request, which subscribes on the io scheduler, observes
 * the reply on the main thread and registers the subscription with addDispose. Success calls
 * getNoticeListShow. A failure is handed to mErrorHandler, and the view gets no callback.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.OrderMessageListContract;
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
public class OrderMessageListPresenter extends BasePresenter<OrderMessageListContract.Model, OrderMessageListContract.View> {
    /**
     * Filled by field injection after the constructor returns, so it is null inside it.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public OrderMessageListPresenter(OrderMessageListContract.Model model, OrderMessageListContract.View rootView) {
        super(model, rootView);
    }

    public void getNoticeList(Map<String, String> map) {
        request(mModel.getNoticeList(map), reply -> mRootView.getNoticeListShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
