/*
 * Carries out both requests by getting the Api service from the shared HttpUtils instance and
 * registering each call with the base module's addActSubscribe, which is tied to the activity
 * passed to the constructor. Results are forwarded without inspection: RxRequestCallBack's
 * onSuccess goes to the caller's onComplete, and its OnError goes to onError. Checking the
 * response code is left to SelectGenderPresenter.
 */
package com.fenlalor.app.ui.activity.selectgender;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.UserReqVO;
import io.swagger.client.base.BaseVO;

public class SelectGenderModelImp extends BaseModule implements SelectGenderModel {

    public SelectGenderModelImp(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void putGender(UserReqVO userReqVO, GenderCallback callback) {
        // Sends the whole UserReqVO as the request for putUserGender.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).putUserGender(userReqVO),
                new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void OnError(String msg) {
                        // The request callback's failure hook is spelled OnError with a capital O.
                        // The message it receives is passed on unchanged.
                        callback.onError(msg);
                    }

                    @Override
                    public void onSuccess(BaseVO<Object> result) {
                        callback.onComplete(result);
                    }
                });
    }

    /**
     * 提交好友邀请码
     */
    @Override
    public void postInviteCode(String invitationCode, InviteCodeCallback callback) {
        // The invitation code is passed on exactly as received. Nothing here checks it for null or
        // empty.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postUserInviteInputInviteCode(invitationCode),
                new RxRequestCallBack<BaseVO<Object>>(mActivity) {
                    @Override
                    public void OnError(String msg) {
                        callback.onError(msg);
                    }

                    @Override
                    public void onSuccess(BaseVO<Object> result) {
                        // The response is forwarded whatever its code, so the presenter decides
                        // what counts as success.
                        callback.onComplete(result);
                    }
                });
    }
}
