/*
 * Declares three model requests, each with its own view callback: a type list, a submission and a
 * token fetch, and each emits its own bean. The list and submission maps carry @QueryMap while the
 * token map carries @Body, which are Retrofit's markers for query parameters and request bodies.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.GetSalesAfterOtherTypeListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.QueryMap;

public interface OtherOrderApplyContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getSalesAfterOtherTypeListShow(GetSalesAfterOtherTypeListBean getSalesAfterOtherTypeListBean);

        void addSalesAfterOtherInfoShow(AddSalesAfterOtherInfoBean addSalesAfterOtherInfoBean);

        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<GetSalesAfterOtherTypeListBean> getSalesAfterOtherTypeList(@QueryMap Map<String, String> map);

        /**
         * The submission takes all its fields as string pairs, so list or numeric data must be
         * flattened into strings first.
         */
        Observable<AddSalesAfterOtherInfoBean> addSalesAfterOtherInfo(@QueryMap Map<String, String> map);

        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);
    }
}
