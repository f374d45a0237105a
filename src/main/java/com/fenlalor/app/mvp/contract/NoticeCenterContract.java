/*
 * Declares the notice center View and Model, where three requests fetch the notice list, one
 * notice's info and a cloud-service signature. Each takes a string-map body and returns an RxJava
 * Observable, and the matching View callback receives its bean.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface NoticeCenterContract {

    interface View extends IView {

        void getNoticeListShow(GetNoticeListBean getNoticeListBean);

        void getNoticeInfoShow(GetNoticeInfoBean data);

        /**
         * targetBusiness does not come from the response, so the caller must supply it.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);

    }


    interface Model extends IModel {

        Observable<GetNoticeListBean> getNoticeList(@retrofit2.http.Body Map<String, String> map);

        Observable<GetNoticeInfoBean> getNoticeInfo(@retrofit2.http.Body Map<String, String> map);

        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);
    }
}
