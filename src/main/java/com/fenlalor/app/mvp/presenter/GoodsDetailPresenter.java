/*
 * Every goods action goes through request. It subscribes the model's Observable on the io
 * scheduler, observes the reply on the main thread and registers the subscription with addDispose.
 * The presenter keeps no goods state: each reply is handed straight to the view's matching *Show.
 * On failure, mErrorHandler takes the error and no *Show runs.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.GoodsDetailContract;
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
public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.Model, GoodsDetailContract.View> {
    /**
     * Injected into the field after the constructor has run, so it is null there and requests must
     * wait until construction ends.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public GoodsDetailPresenter(GoodsDetailContract.Model model, GoodsDetailContract.View rootView) {
        super(model, rootView);
    }

    public void getGoodsInfo(Map<String, String> map) {
        request(mModel.getGoodsInfo(map), reply -> mRootView.getGoodsInfoShow(reply));
    }

    public void getGoodsConfigInfo(Map<String, String> map) {
        request(mModel.getGoodsConfigInfo(map), reply -> mRootView.getGoodsConfigInfoShow(reply));
    }

    public void addFavorite(Map<String, String> map) {
        request(mModel.addFavorite(map), reply -> mRootView.addFavoriteShow(reply));
    }

    /**
     * Nothing blocks a second call while one is pending. Each call subscribes anew, and each
     * successful reply reaches addCartGoodsShow in whatever order the replies arrive.
     */
    public void addCartGoods(Map<String, String> map) {
        request(mModel.addCartGoods(map), reply -> mRootView.addCartGoodsShow(reply));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
