/*
 * Carries out the order confirmation requests over HTTP. Each method gets the Api service from
 * HttpUtils, starts one call and registers it through addActSubscribe with a RxRequestCallBack
 * built on mActivity. That callback forwards the full BaseVO on success, or the error string on
 * failure, to the listener the caller passed in. The class declares no fields, so the methods
 * share no state here and can be called in any order.
 */
package com.fenlalor.app.ui.activity.confirmorder;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.WxPayVOWxPayVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.OrderVO;
import io.swagger.client.PartnerDateFieldVO;
import io.swagger.client.VoucherVO;
import io.swagger.client.base.BaseVO;

import java.util.List;
import java.util.Map;

public class ConfirmOrderViewImp extends BaseModule implements ConfirmOrderModel {

    /**
     * Passes the activity up to BaseModule, and each request callback below is built with the
     * inherited mActivity.
     */
    public ConfirmOrderViewImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getOrderGetFields(int partnerId, FieldsCallBack callBack) {
        // Fetches the date fields for partnerId. The listener gets the BaseVO wrapping the list,
        // not the bare list.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetFields(partnerId), new RxRequestCallBack<BaseVO<List<PartnerDateFieldVO>>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<List<PartnerDateFieldVO>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void getOrderGetDates(int partnerId, int fieldId, StringCallBack callBack) {
        // Needs a fieldId as well as partnerId, for example one taken from the field list. It
        // replies through StringCallBack, the same listener type the times request uses.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetDates(partnerId, fieldId), new RxRequestCallBack<BaseVO<List<String>>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<List<String>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void getOrderGetTimes(int partnerId, String date, StringCallBack callBack) {
        // Times are looked up by partnerId and a date string rather than a field id. Both success
        // and error go to the given StringCallBack.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderGetTimes(partnerId, date), new RxRequestCallBack<BaseVO<List<String>>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<List<String>> httpResult) {
                callBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                callBack.onError(error);
            }
        });
    }

    @Override
    public void getVoucherOrderPartnerSer(String money, int partnerSerRelid, VoucherCallBack voucherCallBack) {
        // The money amount is passed as a String, without conversion, together with
        // partnerSerRelid. The reply maps string keys to voucher lists.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getVoucherOrderPartnerSer(money, partnerSerRelid), new RxRequestCallBack<BaseVO<Map<String, List<VoucherVO>>>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<Map<String, List<VoucherVO>>> httpResult) {
                voucherCallBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                voucherCallBack.onError(error);
            }
        });
    }

    @Override
    public void postOrderOrderConfir(OrderVO orderVO, OrderCreateCallBack createCallBack) {
        // Sends the whole OrderVO, and the reply's string map is handed on inside its BaseVO.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postOrderOrderConfir(orderVO), new RxRequestCallBack<BaseVO<Map<String, String>>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<Map<String, String>> httpResult) {
                createCallBack.onComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                createCallBack.onError(error);
            }
        });
    }


    @Override
    public void getPayForWx(String orderNo, OrderPayCallBack payCallBack) {
        // The WeChat payment parameters for orderNo go to onWxComplete, and a failure goes to the
        // shared onError.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForWx(orderNo), new RxRequestCallBack<BaseVO<WxPayVOWxPayVO>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<WxPayVOWxPayVO> httpResult) {
                payCallBack.onWxComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                payCallBack.onError(error);
            }
        });
    }

    @Override
    public void getPayForAli(String orderNo, OrderPayCallBack payCallBack) {
        // Uses the same listener type as the WeChat request, but success lands in onAliComplete.
        // One listener can therefore serve both payment routes and tell them apart by which method
        // is called.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPayForAli(orderNo), new RxRequestCallBack<BaseVO<AlipayVO>>(mActivity) {

            @Override
            public void onSuccess(BaseVO<AlipayVO> httpResult) {
                payCallBack.onAliComplete(httpResult);
            }

            @Override
            protected void OnError(String error) {
                payCallBack.onError(error);
            }
        });
    }
}
