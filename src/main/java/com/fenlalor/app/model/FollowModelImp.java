/*
 * Follows and unfollows a user by id. Each call builds the matching Api request through the
 * HttpUtils singleton, registers it through addActSubscribe when mActivity is set or
 * addFragSubscribe otherwise, and relays OnError and onSuccess to the caller's onError and
 * onComplete. Both RxRequestCallBack instances receive a Context, either the activity itself or
 * the fragment's getContext(). Responses are BaseVO<Object>, so callers see only the wrapper.
 */
package com.fenlalor.app.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.base.BaseVO;

public class FollowModelImp extends BaseModule implements FollowModel {
    /**
     * Activity-hosted constructor; with mActivity non-null, both methods take their first branch.
     */
    public FollowModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void deleteUserFollowUser(int userId, DeleteUserFollowUser callback) {
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .deleteUserFollowUser(userId),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            // The response is handed on without inspection; any success or failure
                            // flag inside BaseVO is for the caller to read.
                            callback.onComplete(baseVO);
                        }
                    });
        } else {
            // Reached when mActivity is null; mFragment must then be non-null, and a detached
            // fragment yields a null Context here.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .deleteUserFollowUser(userId),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            callback.onComplete(baseVO);
                        }
                    });
        }
    }

    @Override
    public void postUserFollowUser(int userId, PostUserFollowUser callback) {
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .postUserFollowUser(userId),
                    new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            callback.onComplete(baseVO);
                        }
                    });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class)
                            .postUserFollowUser(userId),
                    new RxRequestCallBack<BaseVO<Object>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callback.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<Object> baseVO) {
                            callback.onComplete(baseVO);
                        }
                    });
        }
    }

    /**
     * Fragment-hosted constructor; the methods use addFragSubscribe while mActivity is null.
     */
    public FollowModelImp(BaseFragment fragment) {
        super(fragment);
    }
}
