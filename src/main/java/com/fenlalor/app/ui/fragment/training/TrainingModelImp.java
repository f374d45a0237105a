/*
 * Implements the training operations by building requests from the Api service obtained through
 * HttpUtils and relaying their outcome to the supplied callback. Each call registers its
 * subscription through either the fragment or the activity held by BaseModule, depending on
 * whether an activity is set. Success and error are both forwarded unchanged.
 */
package com.fenlalor.app.ui.fragment.training;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.BannerVO;
import io.swagger.client.PartnerServiceVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public class TrainingModelImp extends BaseModule implements TrainingModel {
    public TrainingModelImp(BaseFragment frag) {
        super(frag);
    }

    public TrainingModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getPartnerServiceType(GetPartnerServiceTypeCallBack callBack) {
        // With mActivity null the fragment path runs and its context is taken from
        // mFragment.getContext(); when an activity is present it is used instead, even if a
        // fragment is also held.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceType(), new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> listBaseVO) {
                    callBack.onComplete(listBaseVO);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getPartnerServiceType(), new RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<PartnerServiceVO>> listBaseVO) {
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
    public void getBanners(String txt, OperateListCallBack callBack) {

        // Mirrors getPartnerServiceType; the two branches differ only in the subscription method
        // and the context source, so edits belong in both.
        if (mActivity == null) {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getBanner(txt), new RxRequestCallBack<BaseVO<List<BannerVO>>>(mFragment.getContext()) {
                @Override
                public void onSuccess(BaseVO<List<BannerVO>> listBaseVO) {
                    callBack.onComplete(listBaseVO);
                }

                @Override
                protected void OnError(String error) {
                    // The error text is delivered through onError without changes.
                    callBack.onError(error);
                }
            });
        } else {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getBanner(txt), new RxRequestCallBack<BaseVO<List<BannerVO>>>(mActivity) {
                @Override
                public void onSuccess(BaseVO<List<BannerVO>> listBaseVO) {
                    callBack.onComplete(listBaseVO);
                }

                @Override
                protected void OnError(String error) {
                    callBack.onError(error);
                }
            });
        }
    }

}
