/*
 * Callback contract for loading a user profile with no id, another user's profile by id, and share
 * data for a user's home page. Both profile calls report through UserInfoCallBack, and the share
 * call reuses DynamicModel.ShareCallBack.
 */
package com.fenlalor.app.ui.activity.personalpage;

import com.fenlalor.app.ui.activity.trainingdynamic.DynamicModel;

import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

public interface PersonalModel {
    void getUserInfo(UserInfoCallBack callback);
    interface UserInfoCallBack{
        void onComplete(BaseVO<UserVO> httpResult);
        void onError(String msg);
    }

    void getOhterUserInfo(int userId,UserInfoCallBack callback);
    void getUserInfoHomeShare(int userId, DynamicModel.ShareCallBack callback );
}
