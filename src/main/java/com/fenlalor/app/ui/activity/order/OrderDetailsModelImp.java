/*
 * Runs the order detail and cancel requests. Each method gets the Api service from the HttpUtils
 * singleton and builds the request. It then hands that request and an RxRequestCallBack, made with
 * the inherited mActivity, to addActSubscribe from BaseModule. Neither method inspects the BaseVO
 * it receives, so any check of its code or data falls to whoever implements the callback.
 */
package com.fenlalor.app.ui.activity.order;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class OrderDetailsModelImp extends BaseModule implements OrderDetailsModel{
    public OrderDetailsModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getOrderUserDetail(String orderid,OrderDetailsCallBack callBack) {
        // The request is not run here directly; addActSubscribe receives it with the callback.
        // onSuccess then forwards the untouched wrapper, and OnError forwards the message string.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getOrderUserDetail(orderid)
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
    public void getOrderUserCancle(String orderId, OrderCancleCallBack callBack) {
        // Same flow as the detail request, but the body is typed as Object, so only the BaseVO
        // wrapper itself is meaningful to the callback.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getOrderUserCancle(orderId)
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
