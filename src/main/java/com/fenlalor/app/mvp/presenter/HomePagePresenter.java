/*
 * The home tab's five loads are independent: each sends its map through request, which subscribes
 * on io, observes on the main thread and registers the subscription through addDispose. Nothing
 * orders them, so when several start together their *Show callbacks may run in any order. A failed
 * load calls no *Show and reaches only mErrorHandler.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.HomePageContract;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.Map;
import javax.inject.Inject;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/** Sends each request of the shop home tab off the main thread and hands the reply to the view's matching *Show. */
@FragmentScope
public class HomePagePresenter extends BasePresenter<HomePageContract.Model, HomePageContract.View> {
    /**
     * Set by field injection after construction, so it is null inside the constructor and no load
     * may start there.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public HomePagePresenter(HomePageContract.Model model, HomePageContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The map goes to the model exactly as given; the presenter adds no keys of its own.
     */
    public void getcommondList(Map<String, String> map) {
        request(mModel.getcommondList(map), reply -> mRootView.getcommondListShow(reply));
    }

    public void getSlideList(Map<String, String> map) {
        request(mModel.getSlideList(map), reply -> mRootView.getSlideListShow(reply));
    }

    public void getWechatCateList(Map<String, String> map) {
        request(mModel.getWechatCateList(map), reply -> mRootView.getWechatCateListShow(reply));
    }

    public void getNoticeListTopNew(Map<String, String> map) {
        request(mModel.getNoticeListTopNew(map), reply -> mRootView.getNoticeListTopNewShow(reply));
    }

    public void getActivityConfig(Map<String, String> map) {
        request(mModel.getActivityConfig(map), reply -> mRootView.getActivityConfigShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
