/*
 * Declares three model requests, each taking a string map and emitting its own bean, and a view
 * with four callbacks. Three of them take the three responses, and timeOutShow takes no payload
 * and has no model counterpart.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetAndroidUpAppBean;
import com.fenlalor.app.mvp.model.entity.GetAppVersionBean;
import com.fenlalor.app.mvp.model.entity.GetPlatformConfigInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

/**
 * ================================================
 * 展示 {@link IModel} 和 {@link IView} 的契约类
 * 方便统一管理每个页面所需要的 {@link IModel} 和 {@link IView}
 * ================================================
 */
public interface StartContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getAppVersionShow(GetAppVersionBean getAppVersionBean);

        /**
         * This callback takes a boolean, an int position and two strings alongside the bean. The
         * model method emits only the bean, so these extra values must come from the caller, not
         * from the response.
         */
        void getAndroidUpAppShow(GetAndroidUpAppBean getAndroidUpAppBean, boolean type, int position, String apkName1, String apkUrl1);

        void timeOutShow();

        void getPlatformConfigInfoShow(GetPlatformConfigInfoBean getPlatformConfigInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<GetAppVersionBean> getAppVersion(@Body Map<String, String> map);

        Observable<GetAndroidUpAppBean> getAndroidUpApp(@Body Map<String, String> map);

        Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(@Body Map<String, String> map);
    }
}
