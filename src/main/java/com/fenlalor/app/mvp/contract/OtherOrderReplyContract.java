/*
 * Declares a token request and a reply request, and each emits its own bean to a matching view
 * callback.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.ReplySalesAfterOtherInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface OtherOrderReplyContract {
    interface View extends IView {
        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

        void replySalesAfterOtherInfoShow(ReplySalesAfterOtherInfoBean replySalesAfterOtherInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);

        Observable<ReplySalesAfterOtherInfoBean> replySalesAfterOtherInfo(@QueryMap Map<String, String> map);
    }
}
