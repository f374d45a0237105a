package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.StartContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import javax.inject.Inject;

/** The start screen's requests: version check, move-to-new-app check, platform config; a failed request (timeout, no network) lets the screen go on (timeOutShow). */
@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> {
    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
    }

    public void getAppVersion(Map<String, String> map) {
        request(mModel.getAppVersion(map), reply -> mRootView.getAppVersionShow(reply));
    }

    /** The update's force flag, version number and texts ride along to the view with the reply. */
    public void getAndroidUpApp(Map<String, String> map, boolean isForce, int versionNum, String content, String contentTip) {
        request(mModel.getAndroidUpApp(map), reply -> mRootView.getAndroidUpAppShow(reply, isForce, versionNum, content, contentTip));
    }

    public void getPlatformConfigInfo(Map<String, String> map) {
        request(mModel.getPlatformConfigInfo(map), reply -> mRootView.getPlatformConfigInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, e -> mRootView.timeOutShow()));
    }
}
