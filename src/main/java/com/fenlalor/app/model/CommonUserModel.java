/*
 * Declares two user lookups, one without arguments and one by userId, both answered through
 * CommonUserCallBack with a BaseVO<UserVO>.
 */
package com.fenlalor.app.model;

import io.swagger.client.UserVO;
import io.swagger.client.base.BaseVO;

/**
 * 用户信息接口
 */
public interface CommonUserModel {

    void getUserInfo(CommonUserCallBack callBack);

    void getUserInfoBaseOther(int userId, CommonUserCallBack callBack);

    interface CommonUserCallBack {
        void onError(String erroMsg);

        void onComplete(BaseVO<UserVO> vo);
    }
}
