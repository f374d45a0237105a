/*
 * Declares the order-list View and Model, with seven Model requests that each take a string map
 * annotated as a Retrofit body and return an RxJava Observable. Each request pairs with a View
 * callback taking its result. The paged list arrives as a raw ResponseBody, while cancellation,
 * deletion, receipt confirmation, address update and both H5 payment calls arrive as beans.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

public interface OrderListContract {

    interface View extends IView {

        /**
         * The View decodes this unparsed body itself and can read it only once.
         */
        void pagingOrderV2Show(ResponseBody   responseBody) ;
        /**
         * position comes from the caller, not the response, and tells the View which list entry
         * the cancellation result belongs to.
         */
        void cancelOrderStateShow(CancelOrderStateBean cancelOrderStateBean,int position);
        void deleteOrderShow(DeleteOrderBean deleteOrderBean);
        void setOrderConfirmReceiptShow(SetOrderConfirmReceiptBean setOrderConfirmReceiptBean);
        void updateOrderAddressShow(UpdateOrderAddressBean updateOrderAddressBean);
        void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean) ;
        void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean);
    }


    interface Model extends IModel {
        Observable<ResponseBody> pagingOrderV2(@retrofit2.http.Body Map<String, String> map) ;
        Observable<CancelOrderStateBean> cancelOrderState(@retrofit2.http.Body Map<String, String> map);
        Observable<DeleteOrderBean> deleteOrder(@retrofit2.http.Body Map<String, String> map);
        Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@retrofit2.http.Body Map<String, String> map);
        Observable<UpdateOrderAddressBean> updateOrderAddress(@retrofit2.http.Body Map<String, String> map);
        Observable<OnlineH5PayBean> onlineH5Pay(@retrofit2.http.Body Map<String, String> map);
        Observable<AliPayH5PayBean> aliPayH5Pay(@retrofit2.http.Body Map<String, String> map);
    }
}
