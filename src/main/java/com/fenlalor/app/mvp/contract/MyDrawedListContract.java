/*
 * Declares a View and Model whose two requests both pass the string map as Retrofit query
 * parameters. Both return a raw, unparsed OkHttp ResponseBody that the View must decode itself.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface MyDrawedListContract {

    interface View extends IView {

        void setCclOrderStateShow(ResponseBody responseBody);

        void pagingUserCclOrderShow(ResponseBody responseBody) ;

    }


    interface Model extends IModel {

        Observable<ResponseBody> pagingUserCclOrder(@QueryMap Map<String, String> map) ;

        Observable<ResponseBody> setCclOrderState(@QueryMap Map<String, String> map) ;

    }
}
