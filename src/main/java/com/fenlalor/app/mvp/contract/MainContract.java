/*
 * Declares the main screen's View and Model, in which the Model emits user-info and cloud-service
 * signature beans from string-map bodies and each View callback accepts one of them.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MainContract {

    interface View extends IView {

        void getUserInfoShow(GetUserInfoBean getUserInfoBean);

        /**
         * targetBusiness is not part of the response, so the caller supplies it.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);


    }


    interface Model extends IModel {

        Observable<GetUserInfoBean> getUserInfo(@retrofit2.http.Body Map<String, String> map);
        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);

    }
}
