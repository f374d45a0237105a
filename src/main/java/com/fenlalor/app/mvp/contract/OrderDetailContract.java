/*
 * Declares the order-detail View and Model, with nine Model requests that each take a string map
 * annotated as a Retrofit body. They cover coupons, deletion, cancellation, receipt confirmation,
 * remarks, address update, two H5 payment calls and the order info. Each returns an RxJava
 * Observable, and a View callback takes each result: eight arrive as beans and order info arrives
 * as a raw ResponseBody.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AddOrderRemarksBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.GetOrderGiveCouponBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface OrderDetailContract {

    interface View extends IView {

        void getOrderGiveCouponShow(GetOrderGiveCouponBean getOrderGiveCouponBean);

        void deleteOrderShow(DeleteOrderBean deleteOrderBean);

        void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean);

        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);

        /**
         * addOrderContent is not part of the response bean, so the caller supplies it separately
         * alongside the result.
         */
        void addOrderRemarksShow(AddOrderRemarksBean addOrderRemarksBean,String addOrderContent);

        void updateOrderAddressShow(UpdateOrderAddressBean updateOrderAddressBean);

        void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean) ;

        void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean);

        /**
         * The body is unparsed OkHttp content, so the View decodes it itself and can read it only
         * once.
         */
        void getOrderInfoShow(ResponseBody   responseBody) ;

    }


    interface Model extends IModel {

        Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(@retrofit2.http.Body Map<String, String> map);

        Observable<DeleteOrderBean> deleteOrder(@retrofit2.http.Body Map<String, String> map);

        Observable<CancelOrderStateBean> cancelOrderState(@retrofit2.http.Body Map<String, String> map);

        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@retrofit2.http.Body Map<String, String> map);

        Observable<AddOrderRemarksBean> addOrderRemarks(@retrofit2.http.Body Map<String, String> map);

        Observable<UpdateOrderAddressBean> updateOrderAddress(@retrofit2.http.Body Map<String, String> map);

        Observable<OnlineH5PayBean> onlineH5Pay(@retrofit2.http.Body Map<String, String> map);

        Observable<AliPayH5PayBean> aliPayH5Pay(@retrofit2.http.Body Map<String, String> map);

        /**
         * Unlike the other eight requests, this result is not mapped to a bean.
         */
        Observable<ResponseBody> getOrderInfo(@retrofit2.http.Body Map<String, String> map);

    }
}
