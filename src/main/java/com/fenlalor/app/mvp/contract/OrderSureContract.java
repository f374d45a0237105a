/*
 * Gathers seven model requests, each taking a string parameter map, and seven view callbacks named
 * after them with a Show suffix, so each response type has exactly one place on the view to land.
 * The coupon, order, address and three payment responses arrive as parsed beans, while the
 * confirm-info response stays a raw ResponseBody.
 */
package com.fenlalor.app.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.fenlalor.app.mvp.model.entity.AddOrderBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.AppPayBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;

public interface OrderSureContract {
    /**
     * 对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
     */
    interface View extends IView {
        void getIsCanCouponListShow(GetIsCanCouponListBeam getIsCanCouponListBeam);

        void addOrderShow(AddOrderBean addOrderBean);

        void getAddressShow(GetAddressBean getAddressBean);

        /**
         * An okhttp ResponseBody can be read only once, so the view must parse or copy its content
         * in a single pass.
         */
        void getConfirmInfoNewV1Show(ResponseBody responseBody);

        void appPayShow(AppPayBean appPayBean);

        void onlineH5PayShow(OnlineH5PayBean onlineH5PayBean);

        void aliPayH5PayShow(AliPayH5PayBean aliPayH5PayBean);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<GetIsCanCouponListBeam> getIsCanCouponList(@Body Map<String, String> map);

        Observable<AddOrderBean> addOrder(@Body Map<String, String> map);

        Observable<GetAddressBean> getAddress(@Body Map<String, String> map);

        /**
         * Returns the body unparsed, which leaves its interpretation to the view callback.
         */
        Observable<ResponseBody> getConfirmInfoNewV1(@Body Map<String, String> map);

        Observable<AppPayBean> appPay(@Body Map<String, String> map);

        Observable<OnlineH5PayBean> onlineH5Pay(@Body Map<String, String> map);

        Observable<AliPayH5PayBean> aliPayH5Pay(@Body Map<String, String> map);


    }
}
