/*
 * Declares the view and model halves of a single lookup: the model turns a string parameter map
 * into an Observable of GetOrderSalesAfterInfoBean, and the view receives that bean.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetOrderSalesAfterInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface OrderSaleListDetailContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getOrderSalesAfterInfoShow(GetOrderSalesAfterInfoBean getOrderSalesAfterInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        /**
         * Keys and values are both strings, so numeric parameters must be converted to text before
         * the call.
         */
        Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(@Body Map<String, String> map);
    }
}
