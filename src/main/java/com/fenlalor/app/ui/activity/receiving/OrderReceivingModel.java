/*
 * Extends OrderModel with partner-side order detail and cancel requests by order id.
 */
package com.fenlalor.app.ui.activity.receiving;

import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.app.ui.activity.order.OrderDetailsModel;
import com.fenlalor.app.ui.fragment.order.OrderModel;

import io.swagger.client.base.BaseVO;

public interface OrderReceivingModel extends OrderModel{

    /**
     * The parameter uses OrderDetailsModel's callback, not the same-named OrderDetailsCallBack
     * declared just below. An implementation must therefore accept the OrderDetailsModel type.
     */
    void getOrderPartnerDetail(String orderId, OrderDetailsModel.OrderDetailsCallBack callBack);
    interface OrderDetailsCallBack{
        void onComplete(BaseVO<MyOrderDetilVO> httpResult);
        void onError(String msg);
    }

    /**
     * Likewise takes OrderDetailsModel.OrderCancleCallBack rather than the nested
     * OrderCancleCallBack here.
     */
    void getOrderPartnerCancle(String orderId,OrderDetailsModel.OrderCancleCallBack callBack);
    interface OrderCancleCallBack{
        void onComplete(BaseVO<Object> httpResult);
        void onError(String msg);
    }
}
