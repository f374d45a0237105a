/*
 * The notice detail request is sent through request, which subscribes on the io scheduler,
 * observes the reply on the main thread and registers the subscription with addDispose. A
 * successful reply goes to getNoticeInfoShow. An error goes to mErrorHandler and leaves the view
 * uncalled.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.NoticeCenterDetailActivityContract;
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
public class NoticeCenterDetailActivityPresenter extends BasePresenter<NoticeCenterDetailActivityContract.Model, NoticeCenterDetailActivityContract.View> {
    /**
     * Dagger sets this field after the constructor has finished, so it is null during
     * construction.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public NoticeCenterDetailActivityPresenter(NoticeCenterDetailActivityContract.Model model, NoticeCenterDetailActivityContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Each call subscribes anew; repeated calls each produce their own reply.
     */
    public void getNoticeInfo(Map<String, String> map) {
        request(mModel.getNoticeInfo(map), reply -> mRootView.getNoticeInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
