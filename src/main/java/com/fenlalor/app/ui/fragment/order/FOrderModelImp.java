/*
 * Implements the order operations by building each request from the Api service that HttpUtils
 * provides and handing the outcome to the caller's callback. Each method picks one of two
 * registration paths inherited from BaseModule. With no activity set it subscribes through the
 * fragment; otherwise it subscribes through the activity. Both paths forward success and error in
 * the same way.
 */
package com.fenlalor.app.ui.fragment.order;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.OrderListVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class FOrderModelImp extends BaseModule implements FOrderModel {


    public FOrderModelImp(BaseFragment frag) {
        super(frag);
    }

    public FOrderModelImp(BaseActivity frag) {
        super(frag);
    }

    @Override
    public void getOrderUserList(int state, int page, int size, OrderListCallBack callBack) {

        // A null mActivity selects the fragment path, where mFragment.getContext() supplies the
        // context for RxRequestCallBack; a non-null activity always takes precedence.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserList(state, page, size), new RxRequestCallBack<BaseVO<List<OrderListVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<OrderListVO>> listBaseVO) {
                    // The wrapped response is passed on unchanged, so any checking of its contents
                    // is left to the callback.
                    callBack.onComplete(listBaseVO);
                }

                @Override
                protected void OnError(String error) {
                    // The error text from RxRequestCallBack reaches the caller as-is through
                    // onError.
                    callBack.onError(error);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserList(state, page, size), new RxRequestCallBack<BaseVO<List<OrderListVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<OrderListVO>> listBaseVO) {
                    callBack.onComplete(listBaseVO);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }

    }

    @Override
    public void getOrderUserConfirmCompletion(String orderid, OrderConfirmCompletionCallBack callBack) {
        // Same branching as getOrderUserList; only the request and the BaseVO<Object> result type
        // differ, so a change to either branch must be made in both.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserConfirmCompletion(orderid), new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<Object> obj) {
                    callBack.onComplete(obj);
                }
                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getOrderUserConfirmCompletion(orderid), new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<Object> obj) {
                    callBack.onComplete(obj);
                }
                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }

    }
}
