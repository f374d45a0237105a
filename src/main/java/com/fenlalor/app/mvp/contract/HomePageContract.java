/*
 * Declares the home page's View and Model, where each of six Model requests returns an RxJava
 * Observable and has a View callback taking the same result type. Five requests send the string
 * map as a Retrofit body and one sends it as query parameters.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListTopNewBean;
import com.fenlalor.app.mvp.model.entity.GetSlideListBean;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.QueryMap;

public interface HomePageContract {

    interface View extends IView {

        void getSlideListShow(GetSlideListBean getSlideListBean);

        void getNoticeListTopNewShow(GetNoticeListTopNewBean getNoticeListTopNewBean);

        void getWechatCateListShow(GetWechatCateListBean getWechatCateListBean);

        void getcommondListShow(GetcommondListBean getcommondListBean);

        /**
         * Receives the raw OkHttp ResponseBody unparsed, so the implementation decodes the
         * activity configuration itself and can read the body only once.
         */
        void getActivityConfigShow(ResponseBody responseBody);

        /**
         * targetBusiness does not come from the response and must be carried over by the caller.
         */
        void getCloudServiceUserSigShow(GetCloudServiceUserSigBean data,String targetBusiness);


    }


    interface Model extends IModel {

        Observable<GetSlideListBean> getSlideList(@retrofit2.http.Body Map<String, String> map);

        Observable<GetNoticeListTopNewBean> getNoticeListTopNew(@retrofit2.http.Body Map<String, String> map);

        Observable<GetWechatCateListBean> getWechatCateList(@retrofit2.http.Body Map<String, String> map);

        Observable<GetcommondListBean> getcommondList(@retrofit2.http.Body Map<String, String> map);

        Observable<ResponseBody> getActivityConfig(@QueryMap Map<String, String> map);

        Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@retrofit2.http.Body Map<String, String> map);
    }
}
