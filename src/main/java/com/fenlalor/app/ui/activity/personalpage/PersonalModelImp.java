/*
 * Sends the user profile and share requests. Each method gets the Api service from the HttpUtils
 * singleton and builds the request. It hands that request and an RxRequestCallBack, made with the
 * inherited mActivity, to addActSubscribe from BaseModule. Both profile methods feed the same
 * UserInfoCallBack type, so a receiver shared by the two cannot tell from the callback alone which
 * request answered. Responses and error messages are passed on without inspection.
 */
package com.fenlalor.app.ui.activity.personalpage;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.ShareVO;
import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

public class PersonalModelImp extends BaseModule implements PersonalModel {

    public PersonalModelImp(BaseActivity act) {
        super(act);
    }

    @Override
    public void getUserInfo(UserInfoCallBack callback) {
        // Uses the no-argument getUserInfo endpoint, so the profile returned does not depend on
        // any id passed from here.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getUserInfo(),
                new RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<UserVO> httpResult) {
                        callback.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callback.onError(msg);
                    }
                });
    }

    @Override
    public void getOhterUserInfo(int userId,UserInfoCallBack callback) {
        // The user id goes to getUserInfoHome. The result arrives through the same onComplete as
        // getUserInfo, with a BaseVO of UserVO.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getUserInfoHome(userId),
                new RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<UserVO> httpResult) {
                        callback.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callback.onError(msg);
                    }
                });
    }

    @Override
    public void getUserInfoHomeShare(int userId, DynamicModel.ShareCallBack callBack) {
        // The response is typed BaseVO of ShareVO and is passed to
        // DynamicModel.ShareCallBack.onComplete, so that callback has to accept this wrapper type.
        addActSubscribe( HttpUtils.getInstance()
                .getService(Api.class)
                .getUserInfoHomeShare(userId),
                new RxRequestCallBack<BaseVO<ShareVO>>(mActivity) {
                    @Override
                    public void onSuccess(BaseVO<ShareVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }
                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }


}
