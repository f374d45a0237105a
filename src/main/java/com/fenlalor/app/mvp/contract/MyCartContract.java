/*
 * Declares the cart View and Model, where five Model requests send string maps as Retrofit bodies
 * and return RxJava Observables, with one View callback per result type. Four results arrive as
 * beans, while setCartGoodsInfo comes back as a raw OkHttp ResponseBody.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface MyCartContract {

    interface View extends IView {

        void getCartGoodsShow(GetCartGoodsBean getCartGoodsBean);
        void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean);
        void cartIsCanBuyShow(CartIsCanBuyBean cartIsCanBuyBean);
        void deleteCartGoodsShow(DeleteCartGoodsBean deleteCartGoodsBean);

        /**
         * position is not in the response, so the caller passes it alongside to tie the result to
         * the list position it was made for. The body is unparsed and can be read only once.
         */
        void setCartGoodsInfoShow(ResponseBody   responseBody,int position);


    }


    interface Model extends IModel {

        Observable<GetCartGoodsBean> getCartGoods(@retrofit2.http.Body Map<String, String> map);
        Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@retrofit2.http.Body Map<String, String> map);
        Observable<CartIsCanBuyBean> cartIsCanBuy(@retrofit2.http.Body Map<String, String> map);
        Observable<DeleteCartGoodsBean> deleteCartGoods(@retrofit2.http.Body Map<String, String> map);
        Observable<ResponseBody> setCartGoodsInfo(@retrofit2.http.Body Map<String, String> map);
    }
}
