/*
 * Serves the web page screen, which must be a PayView, with share data and WeChat or Alipay
 * payment through two models. The share and pay requests map code 200 to the matching view success
 * method and 401 to show401. Any other code goes to the callback's own onError. Only loadShare's
 * onError updates the view; canclePay sends the cancellation without reporting either outcome.
 */
package com.fenlalor.app.ui.activity.web;

import com.fenlalor.app.base.BasePresenter;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract;
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderModel;
import com.fenlalor.bean.AlipayVO;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.bean.WxPayVOWxPayVO;

import io.swagger.client.base.BaseVO;

import webview.PayView;

public class MyWebPresenter extends BasePresenter<PayView> {

    public final FissionShareApi partnerModel;

    public ConfirmOrderContract orderModel;

    public MyWebPresenter(WebViewActivity webViewActivity) {
        super(webViewActivity);
        partnerModel = new FissionShareModule(webViewActivity);
        orderModel = new ConfirmOrderModel(webViewActivity);
    }

    public void loadShare(String url,int type){
        partnerModel.requestFissionShare(url,type, new FissionShareApi.FissionShareCallback() {
            @Override
            public void onComplete(BaseVO<ShareVO> t) {
                // Example: code 500 with message m calls onError(m), which calls onGetShareFail
                // and then showMessage(m).
                if(t.getCode() == 200){
                    getView().onGetShare(t.getData());
                }else if (t.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(t.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().onGetShareFail();
                getView().showMessage(msg);
            }
        });
    }

    public void canclePay(String orderId){
        orderModel.cancelPayment(orderId, new ConfirmOrderContract.CancelCallback() {
            @Override
            public void onComplete(BaseVO<Object> t) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getPayForWx(String orderId) {
        // PayCallback covers both payment types, and only onWxComplete is filled in here because
        // this request is the WeChat one.
        orderModel.payWechat(orderId, new ConfirmOrderContract.PayCallback() {
            @Override
            public void onWxComplete(BaseVO<WxPayVOWxPayVO> t) {
                if (t.getCode() == 200) {
                    getView().onGetPayWx(t.getData());
                } else if (t.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(t.getMsg());
                }
            }

            @Override
            public void onAliComplete(BaseVO<AlipayVO> t) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    public void getPayForAli(String orderId) {
        // Mirror of getPayForWx for Alipay: only onAliComplete carries logic, and it hands the
        // AlipayVO to onGetPayAli on code 200.
        orderModel.payAlipay(orderId, new ConfirmOrderContract.PayCallback() {
            @Override
            public void onAliComplete(BaseVO<AlipayVO> t) {
                if (t.getCode() == 200) {
                    getView().onGetPayAli(t.getData());
                } else if (t.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(t.getMsg());
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onWxComplete(BaseVO<WxPayVOWxPayVO> t) {

            }
        });
    }
}
