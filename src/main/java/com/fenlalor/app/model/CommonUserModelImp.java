/*
 * Fetches user data from the Api service obtained through the HttpUtils singleton and relays it to
 * CommonUserCallBack. The branch test is written the other way round from the other models,
 * checking mActivity != null first, but the routing is the same: a non-null activity uses
 * addActSubscribe, otherwise addFragSubscribe. The two methods differ in how RxRequestCallBack is
 * built: getUserInfo uses the no-argument constructor, while getUserInfoBaseOther passes the
 * activity or the fragment's Context.
 */
package com.fenlalor.app.model;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseFragment;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

public class CommonUserModelImp extends BaseModule implements CommonUserModel {
    public CommonUserModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void getUserInfo(CommonUserCallBack callBack) {
        // Neither branch of this method passes a Context to RxRequestCallBack, so it never calls
        // mFragment.getContext().
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInfo(),
                    new RxRequestCallBack<BaseVO<UserVO>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<UserVO> o) {
                            // The wrapper is forwarded as received, so the caller must read the
                            // UserVO out of BaseVO itself.
                            callBack.onComplete(o);
                        }
                    });
        } else {
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInfo(),
                    new RxRequestCallBack<BaseVO<UserVO>>() {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<UserVO> o) {
                            callBack.onComplete(o);
                        }
                    });
        }
    }

    /**
     * Fragment-hosted constructor, declared between the two request methods; with it, both methods
     * fall to their else branch when mActivity is null.
     */
    public CommonUserModelImp(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void getUserInfoBaseOther(int userId, CommonUserCallBack callBack) {
        if (mActivity != null) {
            addActSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInfoBaseOther(userId),
                    new RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<UserVO> o) {
                            callBack.onComplete(o);
                        }
                    });
        } else {
            // When mActivity is null this branch calls mFragment.getContext(), so mFragment must
            // be set, and a detached fragment gives a null Context here.
            addFragSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInfoBaseOther(userId),
                    new RxRequestCallBack<BaseVO<UserVO>>(mFragment.getContext()) {
                        @Override
                        public void OnError(String erroMsg) {
                            callBack.onError(erroMsg);
                        }

                        @Override
                        public void onSuccess(BaseVO<UserVO> o) {
                            callBack.onComplete(o);
                        }
                    });
        }

    }
}
