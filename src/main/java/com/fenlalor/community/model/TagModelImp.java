/*
 * Fetches tag information by code through the Api3 service and relays the outcome to a
 * TagInfoCallBack. It builds the Observable and wraps the callback so that OnError and onSuccess
 * map to onError and onComplete. It then subscribes through the fragment helper when the inherited
 * mActivity is null, otherwise through the activity helper.
 */
package com.fenlalor.community.model;

import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.community.api3.Api3;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.CommunityTagVO;
import io.swagger.client.base.BaseVO;

import io.reactivex.Observable;
public class TagModelImp extends BaseModule implements TagModel {


    public TagModelImp(BaseActivity mActivity) {
        super(mActivity);
    }

    public TagModelImp(BaseFragment mFragment) {
        super(mFragment);
    }


    @Override
    public void getTagInfo(String code, final  TagInfoCallBack callBack) {
        // The code is forwarded unchanged, with no check here for null or empty values.
        Observable<BaseVO<CommunityTagVO>> observable = HttpUtils.getInstance().getService(Api3.class).getTagInfo(code);
        // Errors arrive as a message string and successes as the full BaseVO wrapper, both passed
        // straight to the caller.
        RxRequestCallBack<BaseVO<CommunityTagVO>> rxRequestCallBack = new RxRequestCallBack<BaseVO<CommunityTagVO>>() {
            @Override
            public void OnError(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onSuccess(BaseVO<CommunityTagVO> data) {
                callBack.onComplete(data);
            }
        };
        // Follows the same null-mActivity rule as CommentModelImp to pick the fragment or activity
        // subscription.
        if (mActivity == null) {
            addFragSubscribe(observable, rxRequestCallBack);
        } else {
            addActSubscribe(observable, rxRequestCallBack);
        }
    }
}
