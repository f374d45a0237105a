/*
 * Sends the nickname-change map through the model on the io scheduler and returns the reply to the
 * view on the main thread; failures go to the injected RxErrorHandler and never reach
 * setUserInfoShow.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.UserNickContract;
import com.fenlalor.app.mvp.model.UserNickModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Sends the new nickname off the main thread and hands the reply to setUserInfoShow. */
@ActivityScope
public class UserNickPresenter extends BasePresenter<UserNickModel, UserNickContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    /**
     * Takes the concrete UserNickModel rather than a contract interface, so the injector must be
     * able to provide that class itself.
     */
    @Inject
    public UserNickPresenter(UserNickModel model, UserNickContract.View rootView) {
        super(model, rootView);
    }

    public void setUserInfo(Map<String, String> map) {
        addDispose(mModel.setUserInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> mRootView.setUserInfoShow(reply), mErrorHandler::handleError));
    }
}
