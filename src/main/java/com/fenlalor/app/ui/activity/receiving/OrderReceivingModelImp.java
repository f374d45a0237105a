/*
 * Sends the partner-side order requests. The detail, cancel and status-update methods each get the
 * Api service from the HttpUtils singleton and build the request. They pass it, together with an
 * RxRequestCallBack made with the inherited mActivity, to addActSubscribe from BaseModule. Success
 * hands the raw BaseVO wrapper to the caller's callback and failure hands over the message, so
 * result checks happen in the receiver. Detail and cancel reuse OrderDetailsModel's callback
 * types, while the status update uses OrderModel's OrderApplyCallBack.
 */
package com.fenlalor.app.ui.activity.receiving;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.app.ui.activity.order.OrderDetailsModel;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class OrderReceivingModelImp extends BaseModule implements OrderReceivingModel {

    public OrderReceivingModelImp(BaseActivity act) {
        super(act);
    }


    @Override
    public void getOrderPartnerDetail(String orderid, OrderDetailsModel.OrderDetailsCallBack callBack) {
        // The order id goes to the partner detail endpoint. The MyOrderDetilVO wrapper reaches the
        // same OrderDetailsCallBack type used by OrderDetailsModelImp's user-side detail request.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getOrderPartnerDetail(orderid)
                , new RxRequestCallBack<BaseVO<MyOrderDetilVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<MyOrderDetilVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                @Override
                protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }

    @Override
    public void getOrderPartnerCancle(String orderId, OrderDetailsModel.OrderCancleCallBack callBack) {
        // Partner-side cancel. The body is typed as Object, so the callback receives only the
        // wrapper and nothing specific to the order.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getOrderPartnerCancle(orderId)
                , new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<Object> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                @Override
                protected void OnError(String msg) {
                    callBack.onError(msg);
                    }
                });
    }

    @Override
    public void getOrderPartnerList(int state, int page, int size,OrderListCallBack callBack) {
    }

    @Override
    public void postOrderPartnerUpDataState(String orderId, int status, OrderApplyCallBack callBack) {
        // The order id and the status value are passed to the Api as given. This method does not
        // check or map the status, so the callback receives whatever wrapper the request returns.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .postOrderPartnerUpDataState(orderId,status)
                , new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<Object> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                @Override
                protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });

    }
}
