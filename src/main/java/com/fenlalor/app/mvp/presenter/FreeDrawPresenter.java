/*
 * Both prize requests share the private request helper. The model's Observable is subscribed on
 * the io scheduler, its reply is observed on the main thread, and the subscription is passed to
 * addDispose. The matching *Show runs only when the call succeeds; an error goes to mErrorHandler
 * instead.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.FreeDrawContract;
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
public class FreeDrawPresenter extends BasePresenter<FreeDrawContract.Model, FreeDrawContract.View> {
    /**
     * Field-injected once construction has finished, so it is null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public FreeDrawPresenter(FreeDrawContract.Model model, FreeDrawContract.View rootView) {
        super(model, rootView);
    }

    public void getZeroPrizeList(Map<String, String> map) {
        request(mModel.getZeroPrizeList(map), reply -> mRootView.getZeroPrizeListShow(reply));
    }

    /**
     * Every call is a new subscription, so two taps send two requests, and each successful reply
     * reaches userPartZeroPrizeShow.
     */
    public void userPartZeroPrize(Map<String, String> map) {
        request(mModel.userPartZeroPrize(map), reply -> mRootView.userPartZeroPrizeShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
