/*
 * Declares three partner-application requests: a partner-type list of MyPartnerService, the user's
 * UserApplyPartnerVO, and the submission of a UserApplyPartnerReqVO. Each is answered through its
 * own callback pair carrying a BaseVO or an error message.
 */
package com.fenlalor.app.ui.activity.apply;

import com.fenlalor.bean.MyPartnerService;

import io.swagger.client.UserApplyPartnerReqVO;
import io.swagger.client.UserApplyPartnerVO;
import io.swagger.client.base.BaseVO;

import java.util.List;

public interface ApplyParnerModel {
    interface PartnerTypeCallBack {

        void onComplete(BaseVO<List<MyPartnerService>> httpResult);

        void onError(String errorMsg);
    }

    interface UserApplyPartnerCallBack {
        void onComplete(BaseVO<Object> httpResult);

        void onError(String errorMsg);
    }

    interface GetUserApplyPartnerCallBack {
        void onComplete(BaseVO<UserApplyPartnerVO> httpResult);

        void onError(String errorMsg);
    }

    /**
     * getParentType takes no input and answers through PartnerTypeCallBack with a MyPartnerService
     * list.
     */
    void getParentType(PartnerTypeCallBack callBack);

    void getUserApplyPartner(GetUserApplyPartnerCallBack callBack);

    /**
     * The submission result is typed BaseVO<Object>, so callers get no typed payload to rely on.
     */
    void postUserApplyPartner(UserApplyPartnerReqVO reqVO, UserApplyPartnerCallBack callBack);


}
