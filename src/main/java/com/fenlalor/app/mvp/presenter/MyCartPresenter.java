/*
 * Cart loads and edits all pass through request: the model's Observable is subscribed on io, its
 * reply observed on the main thread, and the subscription handed to addDispose. The presenter
 * holds only the injected error handler; the cart itself stays in the view. Any failure goes to
 * that handler in place of the *Show call. CartPresenter extends this class, so changes here reach
 * both screens.
 */
package com.fenlalor.app.mvp.presenter;

import com.fenlalor.app.mvp.contract.MyCartContract;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import okhttp3.ResponseBody;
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
public class MyCartPresenter extends BasePresenter<MyCartContract.Model, MyCartContract.View> {
    /**
     * Filled by field injection after construction, so it is null inside the constructor.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    public MyCartPresenter(MyCartContract.Model model, MyCartContract.View rootView) {
        super(model, rootView);
    }

    public void getCartGoods(Map<String, String> map) {
        request(mModel.getCartGoods(map), reply -> mRootView.getCartGoodsShow(reply));
    }

    public void getGoodsConfigInfo(Map<String, String> map) {
        request(mModel.getGoodsConfigInfo(map), reply -> mRootView.getGoodsConfigInfoShow(reply));
    }

    public void cartIsCanBuy(Map<String, String> map) {
        request(mModel.cartIsCanBuy(map), reply -> mRootView.cartIsCanBuyShow(reply));
    }

    public void deleteCartGoods(Map<String, String> map) {
        request(mModel.deleteCartGoods(map), reply -> mRootView.deleteCartGoodsShow(reply));
    }

    /**
     * position is captured when the request is sent and handed back with the reply, so the view
     * can update that row. If rows move before the reply arrives, it still holds the old index.
     */
    public void setCartGoodsInfo(Map<String, String> map, int position) {
        request(mModel.setCartGoodsInfo(map), reply -> mRootView.setCartGoodsInfoShow(reply, position));
    }

    private <T> void request(Observable<T> call, Consumer<T> show) {
        addDispose(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(show, mErrorHandler::handleError));
    }
}
