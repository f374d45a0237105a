/*
 * Callback-based contract for cancelling, deleting and loading an order by id. Replies come back
 * through onComplete with the raw BaseVO for the caller to check its code, or through onError with
 * a message.
 */
package com.fenlalor.app.ui.activity.order;

import com.fenlalor.bean.MyOrderDetilVO;

import io.swagger.client.base.BaseVO;

public interface OrderModel {

    interface OrderCallBack {
        void onComplete(BaseVO<Object> baseVO);
        void onError(String message);
    }

    interface OrderDetailCallBack {
        void onComplete(BaseVO<MyOrderDetilVO> baseVO);
        void onError(String message);
    }

    void cancelOrder(String id, OrderCallBack callBack);

    void deleteOrder2(String id, OrderCallBack callBack);

    void getOrderDetail(String id, OrderDetailCallBack callBack);

}
