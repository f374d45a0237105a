/*
 * Callback-based contract for fetching one order's details and cancelling an order by id. Each
 * request reports through its own callback: onComplete with the wrapped response or onError with a
 * message.
 */
package com.fenlalor.app.ui.activity.order;

import com.fenlalor.bean.MyOrderDetilVO;

import io.swagger.client.base.BaseVO;

public interface OrderDetailsModel {

    void getOrderUserDetail(String orderId,OrderDetailsCallBack callBack);
    interface OrderDetailsCallBack{
        void onComplete(BaseVO<MyOrderDetilVO> httpResult);
        void onError(String msg);
    }

    void getOrderUserCancle(String orderId,OrderCancleCallBack callBack);
    interface OrderCancleCallBack{
        void onComplete(BaseVO<Object> httpResult);
        void onError(String msg);
    }
}
