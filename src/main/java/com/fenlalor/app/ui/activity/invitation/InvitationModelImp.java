/*
 * Fetches the invite list and the user's invite code, and submits an entered code, each by
 * subscribing to an Api request through the base module's addActSubscribe. The raw result or error
 * message is forwarded to a per-call callback. All three methods share this same shape, and the
 * class holds no fields of its own.
 */
package com.fenlalor.app.ui.activity.invitation;

import com.fenlalor.app.api.Api;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.base.BaseModule;
import com.fenlalor.bean.UserCaptainInviteInfoVO;
import com.fenlalor.net.HttpUtils;
import com.fenlalor.net.utils.RxRequestCallBack;

import io.swagger.client.UserCaptainVO;
import io.swagger.client.base.BaseVO;

public class InvitationModelImp extends BaseModule implements InvitationModel {


    public InvitationModelImp(BaseActivity act) {
        super(act);
    }


    @Override
    public void getUserInviteList(final InvitationCallBack callBack) {
        // Unlike the other models here, these request callbacks use the no-argument
        // RxRequestCallBack constructor, so mActivity is not passed to them.
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInviteList()
                , new RxRequestCallBack<BaseVO<UserCaptainInviteInfoVO>>() {
                    @Override
                    public void onSuccess(BaseVO<UserCaptainInviteInfoVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    // callBack receives only the message string handed to OnError.
                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }

    @Override
    public void getUserInviteCode(final InvitationCodeCallBack callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).getUserInviteCode()
                , new RxRequestCallBack<BaseVO<UserCaptainVO>>() {
                    @Override
                    public void onSuccess(BaseVO<UserCaptainVO> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });

    }

    @Override
    public void postUserInviteInputInviteCode(String invitecode, final InputInviteCodeCallBack callBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api.class).postUserInviteInputInviteCode(invitecode)
                , new RxRequestCallBack<BaseVO<Object>>() {
                    @Override
                    public void onSuccess(BaseVO<Object> httpResult) {
                        callBack.onComplete(httpResult);
                    }

                    @Override
                    protected void OnError(String msg) {
                        callBack.onError(msg);
                    }
                });
    }
}
