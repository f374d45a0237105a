/*
 * Declares a single-request View and Model, where the Model emits the order address list bean from
 * a string-map body and the View receives it.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAddressListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderEditAddressListContract {

    interface View extends IView {

        void getPayOrderAddressListShow(GetPayOrderAddressListBean getPayOrderAddressListBean);


    }


    interface Model extends IModel {

        Observable<GetPayOrderAddressListBean> getPayOrderAddressList(@retrofit2.http.Body Map<String, String> map);

    }
}
