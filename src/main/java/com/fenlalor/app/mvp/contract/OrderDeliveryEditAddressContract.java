/*
 * Declares the View and Model for editing an order's delivery address, where each of five Model
 * requests returns an RxJava Observable and has a View callback taking its result. Four requests
 * send the string map as a Retrofit body and come back as beans, while the tip-content request
 * sends query parameters and returns a raw ResponseBody.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.fenlalor.app.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.fenlalor.app.mvp.model.entity.SubPayOrderAddressBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface OrderDeliveryEditAddressContract {

    interface View extends IView {

        void getPayOrderAddressConfigShow(GetPayOrderAddressConfigBean getPayOrderAddressConfigBean);

        /**
         * The body arrives unparsed, so the implementation decodes it and can read it only once.
         */
        void getPayOrderAddressTipContentShow(ResponseBody   responseBody) ;

        void getUpOrderAddressReasonShow(GetUpOrderAddressReasonBean getUpOrderAddressReasonBean) ;

        void getPayOrderAdDeliveryNumShow(GetPayOrderAdDeliveryNumBean getPayOrderAdDeliveryNumBean);

        void subPayOrderAddressShpow(SubPayOrderAddressBean stringSubPayOrderAddressBean);
    }


    interface Model extends IModel {

        Observable<GetPayOrderAddressConfigBean> getPayOrderAddressConfig(@retrofit2.http.Body Map<String, String> map);
        Observable<ResponseBody>  getPayOrderAddressTipContent(@QueryMap  Map<String, String> map);
        Observable<GetUpOrderAddressReasonBean>  getUpOrderAddressReason(@retrofit2.http.Body Map<String, String> map);
        Observable<GetPayOrderAdDeliveryNumBean>  getPayOrderAdDeliveryNum(@retrofit2.http.Body Map<String, String> map);
        Observable<SubPayOrderAddressBean>  subPayOrderAddress(@retrofit2.http.Body Map<String, String> map);
    }
}
