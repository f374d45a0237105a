/*
 * Declares a single-request View and Model, where the Model emits an after-sales info bean from a
 * string-map body and the View's getOrderSalesAfterInfoShow receives it.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetOrderSalesAfterInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderSaleDetailContract {

    interface View extends IView {

        void getOrderSalesAfterInfoShow(GetOrderSalesAfterInfoBean getOrderSalesAfterInfoBean);

    }


    interface Model extends IModel {

        Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(@retrofit2.http.Body Map<String, String> map);

    }
}
