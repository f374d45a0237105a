/*
 * Runs each user-centre request that the model builds on the io scheduler and delivers the reply
 * to the view's matching callback on the main thread, with errors sent to the injected
 * RxErrorHandler. Both public methods funnel through one generic helper, so a new request needs
 * only a model call and a view callback.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.UserCenterContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Sends each request of the user centre off the main thread and hands the reply to the view's matching *Show. */
@ActivityScope
public class UserCenterPresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    /**
     * Field-injected after the constructor has run, so it must not be used from the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public UserCenterPresenter(UserCenterContract.Model model, UserCenterContract.View rootView) {
        super(model, rootView);
    }

    public void getAliyunStsTokenAdmin(Map<String, String> map) {
        request(mModel.getAliyunStsTokenAdmin(map), reply -> mRootView.getAliyunStsTokenAdminShow(reply));
    }

    public void setUserInfo(Map<String, String> map) {
        request(mModel.setUserInfo(map), reply -> mRootView.setUserInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
