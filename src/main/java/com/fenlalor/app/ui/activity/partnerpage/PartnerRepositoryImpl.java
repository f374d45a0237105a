/*
 * Implements PartnerRepository over HTTP. Each method builds a request from the shared Api service
 * and subscribes to it with addActSubscribe. It then forwards the RxRequestCallBack's OnError and
 * onSuccess to the repository callback without looking at the result, so checking the code is left
 * to the presenter.
 */
package com.fenlalor.app.ui.activity.partnerpage;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ReviewVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

public class PartnerRepositoryImpl extends BaseModule implements PartnerRepository {
    public PartnerRepositoryImpl(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getPartnerInfo(PartnerInfoCallback callback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerMyPartnerInfo(), new RxRequestCallBack<BaseVO<PartnerVO>>(mActivity) {
            @Override
            public void OnError(String errMsg) {
                // The base callback's OnError, with a capital O, is mapped onto the repository
                // callback's onError.
                callback.onError(errMsg);
            }

            @Override
            public void onSuccess(BaseVO<PartnerVO> baseVO) {
                // The whole BaseVO is passed on, including non-200 codes, because the presenter
                // decides what each code means.
                callback.onSuccess(baseVO);
            }
        });
    }

    @Override
    public void getCheckList(ReviewCallback callback) {
        // This callback is built without the activity argument that the other two calls pass.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerCheckList(), new RxRequestCallBack<BaseVO<ReviewVO>>() {
            @Override
            public void OnError(String errMsg) {
                callback.onError(errMsg);
            }

            @Override
            public void onSuccess(BaseVO<ReviewVO> reviewVO) {
                callback.onSuccess(reviewVO);
            }
        });
    }

    @Override
    public void updatePartnerInfo(PartnerVO info, UpdateCallback callback) {
        // The edited PartnerVO is sent as the request body.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postPartnerUpdataPartnerInfo(info), new RxRequestCallBack<BaseVO<Object>>(mActivity) {
            @Override
            public void OnError(String errMsg) {
                callback.onError(errMsg);
            }

            @Override
            public void onSuccess(BaseVO<Object> result) {
                callback.onSuccess(result);
            }
        });
    }
}
