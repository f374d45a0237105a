/*
 * Declares a View and Model with the same two requests as the goods and order message-list
 * contracts: a notice list and a cloud-service signature, each built from a string-map body.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface NoticeMessageContract {

    interface View extends IView {

        void getNoticeListShow(GetNoticeListBean data);
        /**
         * targetBusiness is supplied by the caller, not by the response.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);
    }


    interface Model extends IModel {

        Observable<GetNoticeListBean> getNoticeList(@retrofit2.http.Body Map<String, String> map);

        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);

    }
}
