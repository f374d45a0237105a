/*
 * Contract for two asynchronous requests, saving the user's gender and submitting a friend's
 * invitation code. Each request reports back through its own callback, with either the decoded
 * response or an error message.
 */
package com.fenlalor.app.ui.activity.selectgender;

import io.swagger.client.UserReqVO;
import io.swagger.client.base.BaseVO;

public interface SelectGenderModel {
    interface GenderCallback {
        void onComplete(BaseVO<Object> result);

        void onError(String msg);
    }


    interface InviteCodeCallback {
        void onComplete(BaseVO<Object> result);

        void onError(String msg);
    }

    void putGender(UserReqVO userReqVO, GenderCallback callback);

    /**
     * 提交邀请码
     */
    void postInviteCode(String invitationCode, InviteCodeCallback callback);
}
