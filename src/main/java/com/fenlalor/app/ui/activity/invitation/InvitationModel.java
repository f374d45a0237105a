/*
 * Declares three invitation calls: fetching the invite list, fetching the user's own invite code,
 * and submitting an entered code. Each call has its own callback type matching its response body.
 */
package com.fenlalor.app.ui.activity.invitation;

import com.fenlalor.bean.UserCaptainInviteInfoVO;

import io.swagger.client.UserCaptainVO;
import io.swagger.client.base.BaseVO;

public interface InvitationModel {

    void getUserInviteList(InvitationCallBack callBack);
    void getUserInviteCode(InvitationCodeCallBack callBack);
    void postUserInviteInputInviteCode(String invitecode,InputInviteCodeCallBack callBack);
    public interface InvitationCallBack{
        void onComplete(BaseVO<UserCaptainInviteInfoVO> httpResult);
        void onError(String msg);
    }
    public interface InvitationCodeCallBack{
        void onComplete(BaseVO<UserCaptainVO> httpResult);
        void onError(String msg);
    }
    /**
     * The submission response is typed BaseVO<Object>, so no specific body type is declared for
     * it.
     */
    public interface InputInviteCodeCallBack{
        void onComplete(BaseVO<Object> httpResult);
        void onError(String msg);
    }
}
