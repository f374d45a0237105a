/*
 * Declares two list requests that each emit a raw okhttp ResponseBody from a @QueryMap map, one
 * for all records and one for the user's own, and each is routed to its own view callback.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface PrizeListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getAllZeroPrizeLogListShow(ResponseBody responseBody);

        /**
         * Each body is unparsed and can be read only once.
         */
        void getUserZeroPrizeLogListShow(ResponseBody responseBody);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<ResponseBody> getAllZeroPrizeLogList(@QueryMap Map<String, String> map);

        Observable<ResponseBody> getUserZeroPrizeLogList(@QueryMap Map<String, String> map);
    }
}
