/*
 * Declares a token request and a user-info update, each taking a @Body string map and emitting its
 * own bean to a matching view callback.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;

public interface UserCenterContract {

    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getAliyunStsTokenAdminShow(GetAliyunStsTokenAdminBean getAliyunStsTokenAdminBean);

        void setUserInfoShow(SetUserInfoBean setUserInfoBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> map);

        /**
         * Profile fields go in as string pairs, so each edited value is sent as text.
         */
        Observable<SetUserInfoBean> setUserInfo(@Body Map<String, String> map);
    }
}
