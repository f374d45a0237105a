/*
 * Pairs a goods-detail View with a Model of four requests, each taking a string map and returning
 * an RxJava Observable. Each View method takes the same bean type that one Model method emits, so
 * goods info, configuration, favorite and add-to-cart results can be routed one to one.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AddCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.AddFavoriteBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GoodsDetailContract {

    interface View extends IView {
        void getGoodsConfigInfoShow(GetGoodsConfigInfoBean getGoodsConfigInfoBean);

        void getGoodsInfoShow(GetGoodsInfoBean getGoodsInfoBean);

        void addFavoriteShow(AddFavoriteBean addFavoriteBean);

        void addCartGoodsShow(AddCartGoodsBean addCartGoodsBean);
    }

     interface Model extends IModel {

        /**
         * The map parameter is annotated as a Retrofit request body, not as query parameters, and
         * the same holds for the other three requests here.
         */
        Observable<GetGoodsInfoBean> getGoodsInfo(@retrofit2.http.Body Map<String, String> map);
        Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@retrofit2.http.Body Map<String, String> map);
        Observable<AddFavoriteBean> addFavorite(@retrofit2.http.Body Map<String, String> map);
        Observable<AddCartGoodsBean> addCartGoods(@retrofit2.http.Body Map<String, String> map);
    }


}
