/*
 * Declares the order data operations: fetching a paged order list filtered by state, and
 * confirming that an order is complete. Each reports back asynchronously through its own callback
 * with either the wrapped response or an error message.
 */
package com.fenlalor.app.ui.fragment.order;

import io.swagger.client.OrderListVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface FOrderModel {

    void getOrderUserList(int state, int page, int size, OrderListCallBack callBack);

    void getOrderUserConfirmCompletion(String orderid, OrderConfirmCompletionCallBack callBack);

    /*******************************************结果回调*********************************************/

    public interface OrderListCallBack{
        public void onComplete(BaseVO<List<OrderListVO>> httpResult);

        public void onError(String message);
    }

    public interface OrderConfirmCompletionCallBack{
        public void onComplete(BaseVO<Object> httpResult);

        public void onError(String message);
    }
}
