/*
 * Implements the feed and like requests by getting observables from the Api service through
 * HttpUtils. Each observable is wrapped in a request callback that forwards success and error to
 * the caller's callback. Both methods follow the same steps: pick a context, build the observable,
 * adapt the callback, then subscribe. The subscription goes through the activity or fragment hook
 * inherited from BaseModule, depending on which constructor built the model.
 */
package com.fenlalor.app.ui.fragment.attent;

import android.content.Context;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.DynamicVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

import io.reactivex.Observable;
public class AttentModel extends BaseModule implements AttentDataSource {

    public AttentModel(BaseActivity activity) {
        super(activity);
    }

    public AttentModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void loadDynamicList(int pageIndex, int limit, DynamicListCallback callback) {
        // Uses the activity when one was supplied, otherwise the fragment's context; getContext()
        // returns null while the fragment is detached, and that value is passed on to the request
        // callback.
        Context context = mActivity == null ? mFragment.getContext() : (Context) mActivity;
        Observable<BaseVO<List<DynamicVO>>> observable = HttpUtils.getInstance().getService(Api.class).getDynamicListFollow(pageIndex, limit);
        // Adapts the network layer's callback, whose error method is spelled OnError, to the
        // data-source callback. No response code is checked here, so every successful transport
        // result reaches onComplete.
        RxRequestCallBack<BaseVO<List<DynamicVO>>> requestCallback = new RxRequestCallBack<BaseVO<List<DynamicVO>>>(context) {
            @Override
            public void OnError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseVO<List<DynamicVO>> data) {
                callback.onComplete(data);
            }
        };
        // Ties the subscription to whichever owner this model was built with; a model built from a
        // fragment always takes the first branch.
        if (mActivity == null) {
            addFragSubscribe(observable, requestCallback);
        } else {
            addActSubscribe(observable, requestCallback);
        }
    }

    @Override
    public void postDynamicLike2(int id, LikeCallback callback) {
        Context context = mActivity == null ? mFragment.getContext() : (Context) mActivity;
        // The id is sent as its decimal string; for example, 42 becomes "42".
        Observable<BaseVO<Object>> observable = HttpUtils.getInstance().getService(Api.class).postDynamicLike(String.valueOf(id));
        RxRequestCallBack<BaseVO<Object>> requestCallback = new RxRequestCallBack<BaseVO<Object>>(context) {
            @Override
            public void OnError(String message) {
                callback.onError(message);
            }

            @Override
            public void onSuccess(BaseVO<Object> data) {
                callback.onComplete(data);
            }
        };
        if (mActivity == null) {
            addFragSubscribe(observable, requestCallback);
        } else {
            addActSubscribe(observable, requestCallback);
        }
    }
}
