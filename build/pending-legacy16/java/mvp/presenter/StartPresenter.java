package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.StartContract;
import com.fenlalor.app.mvp.model.entity.GetAndroidUpAppBean;
import com.fenlalor.app.mvp.model.entity.GetAppVersionBean;
import com.fenlalor.app.mvp.model.entity.GetPlatformConfigInfoBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import javax.inject.Inject;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.ResponseBody;

/** Sends each request of the screen off the main thread and hands the reply to the view's matching *Show. */
@ActivityScope
public class StartPresenter extends BasePresenter<StartContract.Model, StartContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public StartPresenter(StartContract.Model model, StartContract.View rootView) {
        super(model, rootView);
    }

    public void getAppVersion(Map<String, String> map) {
        request(mModel.getAppVersion(map), reply -> mRootView.getAppVersionShow(reply));
    }

    public void getAndroidUpApp(Map<String, String> map, boolean type, int position, String apkName1, String apkUrl1) {
        request(mModel.getAndroidUpApp(map), reply -> mRootView.getAndroidUpAppShow(reply, type, position, apkName1, apkUrl1));
    }

    public void getPlatformConfigInfo(Map<String, String> map) {
        request(mModel.getPlatformConfigInfo(map), reply -> mRootView.getPlatformConfigInfoShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
