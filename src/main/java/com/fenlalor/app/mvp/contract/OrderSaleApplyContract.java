/*
 * Declares the after-sales application View and Model, with three requests: the sales-after type
 * list, getAliyunStsTokenAdmin and submitting the application. Each takes a string-map body and
 * returns an RxJava Observable, whose bean the matching View callback receives. The interfaces
 * themselves impose no order between the three calls.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.GetSalesAfterTypeListNBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderSaleApplyContract {

    interface View extends IView {

        void getSalesAfterTypeListNShow(GetSalesAfterTypeListNBean getSalesAfterTypeListNBean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

        void addOrderSalesAfterInfoShow(AddOrderSalesAfterInfoBean addOrderSalesAfterInfoBean) ;

    }


    interface Model extends IModel {

        Observable<GetSalesAfterTypeListNBean> getSalesAfterTypeListN(@retrofit2.http.Body Map<String, String> map);
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@retrofit2.http.Body Map<String, String> map);
        Observable<AddOrderSalesAfterInfoBean> addOrderSalesAfterInfo(@retrofit2.http.Body Map<String, String> map);

    }
}
