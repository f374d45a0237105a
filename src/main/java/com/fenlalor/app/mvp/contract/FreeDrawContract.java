package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import java.util.Map;
import okhttp3.ResponseBody;

/** Zero-price draws: a page of draws and joining one; both replies come back as raw bodies. */
public interface FreeDrawContract {
    interface View extends IView {
        void getZeroPrizeListShow(ResponseBody responseBody);

        void userPartZeroPrizeShow(ResponseBody responseBody);
    }

    interface Model extends IModel {
        Observable<ResponseBody> getZeroPrizeList(Map<String, String> map);

        Observable<ResponseBody> userPartZeroPrize(Map<String, String> map);
    }
}
