/*
 * Runs the gender screen's two-step flow against SelectGenderModel. updateGender saves the gender,
 * and only on response code 200 calls the view's submitInviteCode, so the invitation step follows
 * a saved gender. submitInviteCode sends the code and then always navigates to the main screen, so
 * an invitation failure never keeps the user on this screen.
 */
package com.fenlalor.app.ui.activity.selectgender;

import com.fenlalor.app.base.BasePresenter;

import io.swagger.client.UserReqVO;
import io.swagger.client.base.BaseVO;

import genderview.SelectGenderView;

public class SelectGenderPresenter extends BasePresenter<SelectGenderView> {
    public final SelectGenderModel model;

    public SelectGenderPresenter(SelectGenderActivity activity) {
        super(activity);
        model = new SelectGenderModelImp(activity);
    }


    public void updateGender(UserReqVO userVo) {
        model.putGender(userVo, new SelectGenderModel.GenderCallback() {
            @Override
            public void onComplete(BaseVO<Object> result) {
                // A code of 200 moves to the invitation step and 401 shows the login-expired
                // prompt. Any other code goes through onError, which shows the server's message.
                if (result.getCode() == 200) {
                    getView().submitInviteCode();
                } else if (result.getCode() == 401) {
                    getView().show401();
                } else {
                    onError(result.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                getView().showMessage(msg);
            }
        });
    }


    /**
     * 输入好友邀请码
     */
    public void submitInviteCode(String invitationCode) {
        model.postInviteCode(invitationCode, new SelectGenderModel.InviteCodeCallback() {
            @Override
            public void onComplete(BaseVO<Object> result) {
                // The result code is not checked here; any response leads to the main screen.
                getView().navigateToMain();
            }

            @Override
            public void onError(String msg) {
                // Errors also go to the main screen, with no message shown.
                getView().navigateToMain();
            }
        });
    }
}
