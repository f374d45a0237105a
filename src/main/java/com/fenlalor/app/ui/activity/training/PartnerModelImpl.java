/*
 * Implements the partner profile and service-list requests by handing a Retrofit call from the
 * shared HttpUtils service to a base-class subscriber. Each method picks the activity path when
 * mActivity is set and otherwise the fragment path. Either way it forwards RxRequestCallBack's
 * error message or the whole BaseVO to the caller's callback. The response code is not checked
 * here, so callers must read getCode themselves.
 */
package com.fenlalor.app.ui.activity.training;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.PartnerServiceVO;
import io.swagger.client.PartnerVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class PartnerModelImpl extends BaseModule implements PartnerInfoModel {

    public PartnerModelImpl(BaseActivity mActivity) {
        super(mActivity);
    }

    @Override
    public void loadPartnerInfo(int partnerId, PartnerInfoCallback callback) {
        // A null mActivity sends the request through the fragment path instead, which needs
        // mFragment from BaseModule to be set.
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerPartnerInfo(partnerId), new RxRequestCallBack<BaseVO<PartnerVO>>(mActivity) {
                @Override
                public void OnError(String msg) {
                    callback.onError(msg);
                }

                @Override
                public void onSuccess(BaseVO<PartnerVO> PartnerVOBaseVO) {
                    // The response passes through untouched, so a body with a non-200 code still
                    // arrives at onComplete.
                    callback.onComplete(PartnerVOBaseVO);
                }
            });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerPartnerInfo(partnerId), new RxRequestCallBack<BaseVO<PartnerVO>>(mFragment.getContext()) {
                @Override
                public void OnError(String msg) {
                    callback.onError(msg);
                }

                @Override
                public void onSuccess(BaseVO<PartnerVO> PartnerVOBaseVO) {
                    callback.onComplete(PartnerVOBaseVO);
                }
            });
        }
    }

    /**
     * Not part of PartnerInfoModel, so callers need the concrete PartnerModelImpl type to use it;
     * the activity or fragment choice matches loadPartnerInfo.
     */
    public void loadServiceList(int partnerId,ServiceListCallback serviceListCallback){
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceSelect(partnerId), new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mActivity) {
                @Override
                public void OnError(String msg) {
                    serviceListCallback.onError(msg);
                }

                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> listBaseVO) {
                    serviceListCallback.onComplete(listBaseVO);
                }
            });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceSelect(partnerId), new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mFragment.getContext()) {
                @Override
                public void OnError(String msg) {
                    serviceListCallback.onError(msg);
                }

                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> listBaseVO) {
                    serviceListCallback.onComplete(listBaseVO);
                }
            });
        }
    }
}
