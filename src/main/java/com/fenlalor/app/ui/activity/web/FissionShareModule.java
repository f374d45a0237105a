/*
 * Implements FissionShareApi by calling getActvityFissionShare on the Api service from HttpUtils
 * and passing the error text or the BaseVO<ShareVO> result to the caller's callback. The request
 * goes to addFragSubscribe when mActivity is null and to addActSubscribe otherwise. Both branches
 * send the same request and relay results the same way.
 */
package com.fenlalor.app.ui.activity.web;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class FissionShareModule extends BaseModule implements FissionShareApi {

    public FissionShareModule(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void requestFissionShare(String activityId, int orderType, FissionShareCallback callback) {
        // mActivity comes from BaseModule; the null check only chooses which subscribe method
        // receives the request.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getActvityFissionShare(activityId,
                    orderType), new RxRequestCallBack<BaseVO<ShareVO>>() {
                // OnError, with a capital O, is the RxRequestCallBack override; the error string
                // is passed on unchanged.
                @Override
                public void OnError(String error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<ShareVO> result) {
                    callback.onComplete(result);
                }
            }

            );
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getActvityFissionShare(activityId,
                    orderType), new RxRequestCallBack<BaseVO<ShareVO>>() {
                @Override
                public void OnError(String error) {
                    callback.onError(error);
                }

                @Override
                public void onSuccess(BaseVO<ShareVO> result) {
                    callback.onComplete(result);
                }
            }

            );
        }
    }
}
