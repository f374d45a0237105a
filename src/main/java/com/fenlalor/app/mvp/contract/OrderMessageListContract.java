/*
 * Declares the order message-list View and Model, with notice-list and cloud-service signature
 * requests built from string-map bodies and one View callback per result.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface OrderMessageListContract {

    interface View extends IView {

        void getNoticeListShow(GetNoticeListBean data);
        /**
         * targetBusiness comes from the caller, not from the response.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);
    }


    interface Model extends IModel {

        Observable<GetNoticeListBean> getNoticeList(@retrofit2.http.Body Map<String, String> map);
        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);

    }
}
