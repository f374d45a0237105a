/*
 * Declares a one-request View and Model pair, where getlikeListV1 emits a GetlikeListBean from a
 * string-map body and the View's getlikeListV1Show takes that bean.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetlikeListBean;

import io.reactivex.Observable;

import java.util.Map;

public interface MyCollectionContract {

    interface View extends IView {
        void getlikeListV1Show(GetlikeListBean getlikeListBean);
    }


    interface Model extends IModel {

       Observable<GetlikeListBean> getlikeListV1(@retrofit2.http.Body Map<String, String> map);
    }
}
