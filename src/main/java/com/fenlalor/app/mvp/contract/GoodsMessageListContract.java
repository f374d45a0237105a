/*
 * Declares a message-list View and Model in which the Model emits notice-list and cloud-service
 * signature beans from string-map request bodies, and the View takes each bean back.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface GoodsMessageListContract {

    interface View extends IView {

        void getNoticeListShow(GetNoticeListBean data);

    /**
     * targetBusiness is not part of the Model's response, so the caller must keep it from the
     * request side and pass it in with the bean.
     */
    void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);
    }


    interface Model extends IModel {

        Observable<GetNoticeListBean> getNoticeList(@retrofit2.http.Body Map<String, String> map);

        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);
    }
}
