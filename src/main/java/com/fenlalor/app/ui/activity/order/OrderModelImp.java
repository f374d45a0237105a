/*
 * Implements the order calls by subscribing to the Api service's observables through the
 * BaseModule helpers. When mActivity is null the request is registered with addFragSubscribe,
 * otherwise with addActSubscribe. Each RxRequestCallBack forwards OnError and onSuccess straight
 * to the caller's callback, leaving the code check to the presenter.
 */
package com.fenlalor.app.ui.activity.order;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.MyOrderDetilVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

import io.reactivex.Observable;
public class OrderModelImp extends BaseModule implements OrderModel {

    public OrderModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void cancelOrder(String id, OrderCallBack callBack) {
        // The fragment path builds the callback without an activity. The activity path passes
        // mActivity to the RxRequestCallBack constructor.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserCancle(id),
                    new RxRequestCallBack<BaseVO<Object>>() {
                        @Override
                        public void OnError(String errorMsg) {
                            // The request callback's capitalised OnError is mapped to the caller's
                            // onError.
                            callBack.onError(errorMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            callBack.onComplete(baseVO);
                        }
                    });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserCancle(id),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String errorMsg) {
                            callBack.onError(errorMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            callBack.onComplete(baseVO);
                        }
                    });
        }
    }

    @Override
    public void deleteOrder2(String id, OrderCallBack callBack) {
        // Unlike the other two calls, the observable and a single activity-less callback are built
        // once and shared by both branches.
        Observable<BaseVO<Object>> o = HttpUtils.getInstance().getService(Api.class).deleteOrder(id);
        RxRequestCallBack<BaseVO<Object>> c = new RxRequestCallBack<BaseVO<Object>>() {
            @Override
            public void OnError(String errorMsg) {
                callBack.onError(errorMsg);
            }
            @Override
            public void onSuccess(BaseVO<Object> baseVO) {
                callBack.onComplete(baseVO);
            }

        };
        // The branch only picks which subscribe helper registers the request.
        if (null != mActivity) {
            addActSubscribe(o, c);
        } else {
            addFragSubscribe(o, c);
        }
    }

    @Override
    public void getOrderDetail(String id, OrderDetailCallBack callBack) {
        // Same split as cancelOrder, typed for the detail payload.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserDetail(id),
                    new RxRequestCallBack<BaseVO<MyOrderDetilVO>>() {
                @Override
                public void OnError(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onSuccess(BaseVO<MyOrderDetilVO> baseVO) {
                    callBack.onComplete(baseVO);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserDetail(id),
                    new RxRequestCallBack<BaseVO<MyOrderDetilVO>>(mActivity) {
                @Override
                public void OnError(String errorMsg) {
                    callBack.onError(errorMsg);
                }

                @Override
                public void onSuccess(BaseVO<MyOrderDetilVO> baseVO) {
                    callBack.onComplete(baseVO);
                }
            });
        }
    }
}
