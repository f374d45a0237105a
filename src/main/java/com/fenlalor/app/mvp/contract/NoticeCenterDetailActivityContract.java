/*
 * Declares a single-request View and Model, where getNoticeInfo emits a GetNoticeInfoBean from a
 * string-map request body and getNoticeInfoShow hands that bean to the View.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface NoticeCenterDetailActivityContract {

    interface View extends IView {
        void getNoticeInfoShow(GetNoticeInfoBean data);
    }


    interface Model extends IModel {
        Observable<GetNoticeInfoBean> getNoticeInfo(@retrofit2.http.Body Map<String, String> map);
    }
}
