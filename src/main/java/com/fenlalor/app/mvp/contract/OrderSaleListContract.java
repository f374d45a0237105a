/*
 * Declares a View and Model with two body-map requests: a paged order list returned as a raw
 * ResponseBody, and receipt confirmation returned as a bean.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface OrderSaleListContract {

    interface View extends IView {


        /**
         * The View decodes this unparsed body itself and can read it only once.
         */
        void pagingOrderV2Show(ResponseBody   responseBody);

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);

    }


    interface Model extends IModel {


        Observable<ResponseBody> pagingOrderV2(@retrofit2.http.Body Map<String, String> map);

        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@retrofit2.http.Body Map<String, String> map);

    }
}
