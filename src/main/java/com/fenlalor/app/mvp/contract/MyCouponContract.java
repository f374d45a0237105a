/*
 * Declares a one-request View and Model pair, where the Model emits a user coupon list bean from a
 * string-map body and the View receives it.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetUserCouponListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MyCouponContract {

    interface View extends IView {
        void  getUserCouponListShow(GetUserCouponListBean getUserCouponListBean);
    }


    interface Model extends IModel {

       Observable<GetUserCouponListBean> getUserCouponList(@retrofit2.http.Body Map<String, String> map);

    }
}
