/*
 * Turns each parameter map into one model call and runs it through request. That helper subscribes
 * on the io scheduler, moves the reply to the Android main thread and registers the subscription
 * through addDispose. Replies reach the view's matching *Show. A failure goes only to
 * mErrorHandler, so the view gets no *Show call for a failed request.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.BindPhoneContract;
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
public class BindPhonePresenter extends BasePresenter<BindPhoneContract.Model, BindPhoneContract.View> {
    /**
     * Dagger fills this field after the constructor returns, so it is still null inside the
     * constructor and no request may be sent from there.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public BindPhonePresenter(BindPhoneContract.Model model, BindPhoneContract.View rootView) {
        super(model, rootView);
    }

    public void sendPhoneVerifyNumberNew(Map<String, String> map) {
        request(mModel.sendPhoneVerifyNumberNew(map), reply -> mRootView.sendPhoneVerifyNumberNewShow(reply));
    }

    public void loginUserRelationBdingPhone(Map<String, String> map) {
        request(mModel.loginUserRelationBdingPhone(map), reply -> mRootView.loginUserRelationBdingPhoneShow(reply));
    }

    public void getUserInfo(Map<String, String> map) {
        request(mModel.getUserInfo(map), reply -> mRootView.getUserInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
