/*
 * Declares, as a Retrofit interface, every HTTP call the app makes to a backend whose paths cover
 * users, notices, carts, orders, addresses, login, payment, prize draws and after-sales. Each
 * method maps to one path, and calling it returns an RxJava Observable that sends the request when
 * subscribed. Callers build a Map<String, String> of parameters and pass it either as the request
 * body or as URL query parameters, as the parameter annotation says. Results come back either as a
 * typed bean built by the converter or as a raw ResponseBody the caller parses. Base URL,
 * converters and header handling come from the Retrofit instance that creates the implementation.
 */
package com.fenlalor.app.mvp.model.api;

import com.fenlalor.app.mvp.model.entity.AddCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.AddFavoriteBean;
import com.fenlalor.app.mvp.model.entity.AddOrderBean;
import com.fenlalor.app.mvp.model.entity.AddOrderRemarksBean;
import com.fenlalor.app.mvp.model.entity.AddOrderSalesAfterInfoBean;
import com.fenlalor.app.mvp.model.entity.AddSalesAfterOtherInfoBean;
import com.fenlalor.app.mvp.model.entity.AddressListByUserIdBean;
import com.fenlalor.app.mvp.model.entity.AliPayH5PayBean;
import com.fenlalor.app.mvp.model.entity.AppPayBean;
import com.fenlalor.app.mvp.model.entity.CancelOrderStateBean;
import com.fenlalor.app.mvp.model.entity.CartIsCanBuyBean;
import com.fenlalor.app.mvp.model.entity.DeleteAddressBean;
import com.fenlalor.app.mvp.model.entity.DeleteCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.DeleteOrderBean;
import com.fenlalor.app.mvp.model.entity.GetAddressBean;
import com.fenlalor.app.mvp.model.entity.GetAddressInfoBean;
import com.fenlalor.app.mvp.model.entity.GetAliyunStsTokenAdminBean;
import com.fenlalor.app.mvp.model.entity.GetAndroidUpAppBean;
import com.fenlalor.app.mvp.model.entity.GetAppVersionBean;
import com.fenlalor.app.mvp.model.entity.GetCartGoodsBean;
import com.fenlalor.app.mvp.model.entity.GetCateGoodsPageBean;
import com.fenlalor.app.mvp.model.entity.GetCloudServiceUserSigBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.GetGoodsInfoBean;
import com.fenlalor.app.mvp.model.entity.GetIsCanCouponListBeam;
import com.fenlalor.app.mvp.model.entity.GetNoticeInfoBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListBean;
import com.fenlalor.app.mvp.model.entity.GetNoticeListTopNewBean;
import com.fenlalor.app.mvp.model.entity.GetOrderGiveCouponBean;
import com.fenlalor.app.mvp.model.entity.GetOrderSalesAfterInfoBean;
import com.fenlalor.app.mvp.model.entity.GetOrderSecuritySelectBean;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAdDeliveryNumBean;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAddressConfigBean;
import com.fenlalor.app.mvp.model.entity.GetPayOrderAddressListBean;
import com.fenlalor.app.mvp.model.entity.GetPhoneCodeBean;
import com.fenlalor.app.mvp.model.entity.GetPlatformConfigInfoBean;
import com.fenlalor.app.mvp.model.entity.GetProblemFeedbackTypeListBean;
import com.fenlalor.app.mvp.model.entity.GetSalesAfterOtherInfoBean;
import com.fenlalor.app.mvp.model.entity.GetSalesAfterOtherTypeListBean;
import com.fenlalor.app.mvp.model.entity.GetSalesAfterTypeListNBean;
import com.fenlalor.app.mvp.model.entity.GetSlideListBean;
import com.fenlalor.app.mvp.model.entity.GetUpOrderAddressReasonBean;
import com.fenlalor.app.mvp.model.entity.GetUserCouponListBean;
import com.fenlalor.app.mvp.model.entity.GetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.GetWechatCateListBean;
import com.fenlalor.app.mvp.model.entity.GetcommondListBean;
import com.fenlalor.app.mvp.model.entity.GetlikeListBean;
import com.fenlalor.app.mvp.model.entity.InsertAddressBean;
import com.fenlalor.app.mvp.model.entity.LoginSmsBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBdingPhoneBean;
import com.fenlalor.app.mvp.model.entity.LoginUserRelationBean;
import com.fenlalor.app.mvp.model.entity.LogoutUserBean;
import com.fenlalor.app.mvp.model.entity.LogoutUserIsOkBean;
import com.fenlalor.app.mvp.model.entity.OnlineH5PayBean;
import com.fenlalor.app.mvp.model.entity.ReplyOrderSalesAfterInfoBean;
import com.fenlalor.app.mvp.model.entity.ReplySalesAfterOtherInfoBean;
import com.fenlalor.app.mvp.model.entity.SendPhoneVerifyNumberNewBean;
import com.fenlalor.app.mvp.model.entity.SetDefaultAddressBean;
import com.fenlalor.app.mvp.model.entity.SetOrderConfirmReceiptBean;
import com.fenlalor.app.mvp.model.entity.SetUserInfoBean;
import com.fenlalor.app.mvp.model.entity.SubPayOrderAddressBean;
import com.fenlalor.app.mvp.model.entity.SubProblemFeedbackBean;
import com.fenlalor.app.mvp.model.entity.UpdateAddressBean;
import com.fenlalor.app.mvp.model.entity.UpdateOrderAddressBean;
import com.fenlalor.app.mvp.model.entity.WxappBdingPhoneBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations, so each method needs
 * exactly one HTTP-method annotation with a path. Every method adds the same Domain-Name header
 * with the same value, so changing that value means editing each method. The relative paths
 * without a leading slash are appended to the base URL's path: with a base path of /a/,
 * public/home/WxStore/getUserInfo resolves to /a/public/home/WxStore/getUserInfo.
 */
public interface YetitoolApiService {

    //获取小程序腾讯 UserSig
    @Headers({"Domain-Name: yetimall"})
    @POST("public/home/TencentCloud/getCloudServiceUserSig")
    Observable<GetCloudServiceUserSigBean> getCloudServiceUserSig(@Body Map<String, String> body);

    /**
     * 默认
     */
    @GET("/BaseUrl-Solution")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> requestDefault();

    @POST("public/home/WxStore/getUserCouponList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetUserCouponListBean> getUserCouponList(@Body Map<String, String> body);


    /**
     * Returns the raw ResponseBody instead of a bean, so the caller reads and parses the content
     * itself and must close the body when done. The typed methods let the converter do both steps.
     */
    @POST("public/home/WxStore/getConfirmInfoNewV1")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getConfirmInfoNewV1(@Body Map<String, String> body);

    @POST("public/home/WxStore/sendPhoneVerifyNumberNew")
    @Headers({"Domain-Name: yetimall"})
    Observable<SendPhoneVerifyNumberNewBean> sendPhoneVerifyNumberNew(@Body Map<String, String> body);

    /**
     * For typed results, a non-2xx HTTP status does not produce a bean. The Observable ends with
     * an HttpException through onError, so callers handle server errors in the error path rather
     * than by checking fields.
     */
    @POST("public/home/WxStore/wxappBdingPhone")
    @Headers({"Domain-Name: yetimall"})
    Observable<WxappBdingPhoneBean> wxappBdingPhone(@Body Map<String, String> body);

    @POST("public/home/WxStore/getUserInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetUserInfoBean> getUserInfo(@Body Map<String, String> body);
    /**
     * logoutUserIsOk, just below, is a separate request from logoutUser. Nothing here chains the
     * two, so any order they must run in is kept by the caller.
     */
    @POST("public/home/WxStore/logoutUser")
    @Headers({"Domain-Name: yetimall"})
    Observable<LogoutUserBean> logoutUser(@Body Map<String, String> body);
    @POST("public/home/WxStore/logoutUserIsOk")
    @Headers({"Domain-Name: yetimall"})
    Observable<LogoutUserIsOkBean> logoutUserIsOk(@Body Map<String, String> body);
    @POST("public/home/WxStore/setUserInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<SetUserInfoBean> setUserInfo(@Body Map<String, String> body);

    /**
     * The Java name and the server path differ: getNoticeList posts to getUserNewsList. Search by
     * the path string when matching this method to server code.
     */
    @POST("public/home/WxStore/getUserNewsList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetNoticeListBean> getNoticeList(@Body Map<String, String> body);
    @POST("public/home/WxStore/getNoticeListTopNew")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetNoticeListTopNewBean> getNoticeListTopNew(@Body Map<String, String> body);
    @POST("public/home/WxStore/getNoticeInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetNoticeInfoBean> getNoticeInfo(@Body Map<String, String> body);

    @POST("public/home/WxStore/getCateGoodsPage")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetCateGoodsPageBean> getCateGoodsPage(@Body Map<String, String> body);
    /**
     * The cart calls here are independent requests. No result flows from one to the next in this
     * interface, so the caller copies whatever identifiers each following map needs out of earlier
     * responses.
     */
    @POST("public/home/WxStore/addCartGoods")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddCartGoodsBean> addCartGoods(@Body Map<String, String> body);
    @POST("public/home/WxStore/addFavorite")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddFavoriteBean> addFavorite(@Body Map<String, String> body);
    @POST("public/home/WxStore/cartIsCanBuy")
    @Headers({"Domain-Name: yetimall"})
    Observable<CartIsCanBuyBean> cartIsCanBuy(@Body Map<String, String> body);
    @POST("public/home/WxStore/getCartGoods")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetCartGoodsBean> getCartGoods(@Body Map<String, String> body);
    @POST("public/home/WxStore/deleteCartGoods")
    @Headers({"Domain-Name: yetimall"})
    Observable<DeleteCartGoodsBean> deleteCartGoods(@Body Map<String, String> body);
    @POST("public/home/WxStore/getWechatCateList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetWechatCateListBean> getWechatCateList(@Body Map<String, String> body);
    @POST("public/home/WxStore/getSlideList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSlideListBean> getSlideList(@Body Map<String, String> body);
    /**
     * The V1 suffix is part of the path the server matches. Pointing this method at another
     * version means changing the path string, and possibly the bean if the response shape differs.
     */
    @POST("public/home/WxStore/getlikeListV1")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetlikeListBean> getlikeListV1(@Body Map<String, String> body);
    /**
     * This method and getOrderSecuritySelectObject right after it hit the same path with the same
     * body. They differ only in whether the converter builds a GetOrderSecuritySelectBean or the
     * caller receives the body unparsed, so both must change together if the path moves.
     */
    @POST("public/home/WxStore/getOrderSecuritySelect")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetOrderSecuritySelectBean> getOrderSecuritySelect(@Body Map<String, String> body);
    // 同一接口，返回原始响应体
    @POST("public/home/WxStore/getOrderSecuritySelect")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getOrderSecuritySelectObject(@Body Map<String, String> body);
    /**
     * Each subscription to the returned Observable sends a new request. Subscribing twice, or
     * wrapping the call in a retry operator, submits this order again.
     */
    @POST("public/home/WxStore/addOrder")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddOrderBean> addOrder(@Body Map<String, String> body);
    @POST("public/home/WxStore/addressListByUserId")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddressListByUserIdBean> addressListByUserId(@Body Map<String, String> body);
    @POST("public/home/WxStore/setDefaultAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<SetDefaultAddressBean> setDefaultAddress(@Body Map<String, String> body);

    @POST("public/home/WxStore/updateAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<UpdateAddressBean> updateAddress(@Body Map<String, String> body);
    @POST("public/home/WxStore/deleteAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<DeleteAddressBean> deleteAddress(@Body Map<String, String> body);
    @POST("public/home/WxStore/insertAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<InsertAddressBean> insertAddress(@Body Map<String, String> body);
    /**
     * Both getAddress and getAddressInfo, just below, post a map and return different beans. Keep
     * each result type matched to its path, because the converter maps the response onto whichever
     * class the method declares.
     */
    @POST("public/home/WxStore/getAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetAddressBean> getAddress(@Body Map<String,String> body);
    @POST("public/home/WxStore/getAddressInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetAddressInfoBean> getAddressInfo(@Body Map<String,String> body);
    @POST("public/home/WxStore/getAndroidUpApp")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetAndroidUpAppBean> getAndroidUpApp(@Body Map<String,String> body);

    /**
     * loginSms, loginUserRelation and loginUserRelationBdingPhone are three separate endpoints,
     * each returning its own bean. Which one runs, and in what order, is decided by the caller.
     */
    @POST("public/home/WxStore/loginSms")
    @Headers({"Domain-Name: yetimall"})
    Observable<LoginSmsBean> loginSms(@Body Map<String,String> body);
    @POST("public/home/WxStore/loginUserRelation")
    @Headers({"Domain-Name: yetimall"})
    Observable<LoginUserRelationBean> loginUserRelation(@Body Map<String,String> body);
    @POST("public/home/WxStore/loginUserRelationBdingPhone")
    @Headers({"Domain-Name: yetimall"})
    Observable<LoginUserRelationBdingPhoneBean> loginUserRelationBdingPhone(@Body Map<String,String> body);

    /*这是用来请求支付包支付的接口*/
    @GET("extend/pay/request/AliPayH5Pay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<AliPayH5PayBean> aliPayH5Pay(@QueryMap Map<String, String> maps);
    @GET("extend/pay/request/onlineH5Pay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<OnlineH5PayBean> onlineH5Pay(@QueryMap Map<String, String> params);

    /**
     * Every entry in the map becomes part of the request URL. For example, a map holding page=2
     * and size=10 yields ?page=2&size=10, with the pairs ordered by the map's iteration order.
     */
    @GET("extend/pay/request/AppPay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<AppPayBean> appPay(@QueryMap Map<String, String> maps);


    /**
     * From here to getUpOrderAddressReason, each call posts a map to its own path under WxStore
     * and returns its own bean. No shared state links them, so the caller decides which responses
     * feed later maps.
     */
    @POST("public/home/WxStore/getPayOrderAddressConfig")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetPayOrderAddressConfigBean> getPayOrderAddressConfig(@Body Map<String,String> body);

    @POST("public/home/WxStore/getPayOrderAddressList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetPayOrderAddressListBean> getPayOrderAddressList(@Body Map<String,String> body);

    @POST("public/home/WxStore/updateOrderAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<UpdateOrderAddressBean> updateOrderAddress(@Body Map<String,String> body);

    @POST("public/home/WxStore/getPayOrderAddressTipContent")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getPayOrderAddressTipContent (@QueryMap Map<String,String> body);

    @POST("public/home/WxStore/getOrderGiveCoupon")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetOrderGiveCouponBean> getOrderGiveCoupon(@Body Map<String,String> body);

    @POST("public/home/WxStore/getPayOrderAdDeliveryNum")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetPayOrderAdDeliveryNumBean> getPayOrderAdDeliveryNum(@Body Map<String,String> body);

    @POST("public/home/WxStore/subPayOrderAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<SubPayOrderAddressBean> subPayOrderAddress(@Body Map<String, String> body);

    @POST("public/home/WxStore/getUpOrderAddressReason")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetUpOrderAddressReasonBean> getUpOrderAddressReason(@Body Map<String, String> body);

    /**
     * The order details come back as a raw ResponseBody, so fields are read by the caller's own
     * parsing rather than through a bean. A change in the server's response shape shows up there,
     * not in a converter error.
     */
    @POST("public/home/WxStore/getOrderInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getOrderInfo(@Body Map<String, String> body);

    @POST("public/home/WxStore/addOrderRemarks")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddOrderRemarksBean> addOrderRemarks(@Body Map<String, String> body);

    @POST("public/home/WxStore/deleteOrder")
    @Headers({"Domain-Name: yetimall"})
    Observable<DeleteOrderBean> deleteOrder(@Body Map<String, String> body);

    @POST("public/home/WxStore/setOrderConfirmReceipt")
    @Headers({"Domain-Name: yetimall"})
    Observable<SetOrderConfirmReceiptBean> setOrderConfirmReceipt(@Body Map<String, String> body);

    @POST("public/home/WxStore/cancelOrderState")
    @Headers({"Domain-Name: yetimall"})
    Observable<CancelOrderStateBean> cancelOrderState(@Body Map<String, String> body);

    /**
     * Like getPayOrderAddressTipContent, this POST carries its parameters only in the query
     * string.
     */
    @POST("public/home/WxStore/getActivityConfig")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getActivityConfig(@QueryMap Map<String, String> body);

    @POST("public/home/WxStore/getPhoneCode")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetPhoneCodeBean> getPhoneCode(@Body Map<String, String> body);

    /**
     * The path sits under Kefu instead of WxStore and ends in getAliyunStsTokenWeb, while the
     * method and bean say Admin. Match by the path when tracing it on the server.
     */
    @POST("public/home/Kefu/getAliyunStsTokenWeb")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetAliyunStsTokenAdminBean> getAliyunStsTokenAdmin(@Body Map<String, String> body);
    @POST("public/home/WxStore/getAppVersion")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetAppVersionBean> getAppVersion(@Body Map<String, String> body);
    @POST("public/home/WxStore/getPlatformConfigInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetPlatformConfigInfoBean> getPlatformConfigInfo(@Body Map<String, String> body);
    @POST("public/home/WxStore/getGoodsConfigInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetGoodsConfigInfoBean> getGoodsConfigInfo(@Body Map<String, String> body);
    @POST("public/home/WxStore/getGoodsInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetGoodsInfoBean> getGoodsInfo(@Body Map<String, String> body);
    /**
     * The bean class name ends in Beam, not Bean, and must be used as spelled when importing it.
     */
    @POST("public/home/WxStore/getIsCanCouponList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetIsCanCouponListBeam> getIsCanCouponList(@Body Map<String, String> body);
    @POST("public/home/WxStore/getAllZeroPrizeLogList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getAllZeroPrizeLogList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getUserZeroPrizeLogList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getUserZeroPrizeLogList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getZeroPrizeOrderInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getZeroPrizeOrderInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getUserCclOrderInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getUserCclOrderInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getCclInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getCclInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getZeroPrizeRuleInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getZeroPrizeRuleInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getLotteryRuleInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getLotteryRuleInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getZeroPrizeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getZeroPrizeList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getCclList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getCclList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getZeroPrizeIsOkUserList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getZeroPrizeIsOkUserList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getCclIsOkPrizeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getCclIsOkPrizeList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getCclPrizeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getCclPrizeList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getCclUserPrizeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getCclUserPrizeList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getUserIsSetAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getUserIsSetAddress(@QueryMap Map<String, String> body);
    @GET("public/home/WxStore/getSalesAfterOtherList")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getSalesAfterOtherList(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/pagingUserCclOrder")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> pagingUserCclOrder(@QueryMap Map<String, String> body);
    /**
     * This submission sends its data in the URL and returns the raw body. Because each
     * subscription issues the request anew, resubscribing repeats the submission.
     */
    @POST("public/home/WxStore/subZeroPrizeOrder")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> subZeroPrizeOrder(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/subBuyLotterysNum")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> subBuyLotterysNum(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/subCclOrder")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> subCclOrder(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/setCclOrderState")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> setCclOrderState(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/setCclOrderRemarksUser")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> setCclOrderRemarksUser(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/setUserLotteryAddress")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> setUserLotteryAddress(@QueryMap Map<String, String> body);
    /**
     * This returns the raw body like the rest of the block, so the caller extracts the value from
     * the response text itself.
     */
    @POST("public/home/WxStore/getBuyLotterysPrice")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getBuyLotterysPrice(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/pagingOrderV2")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> pagingOrderV2(@Body Map<String, String> body);
    @POST("public/home/WxStore/getUserLotteryCount")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getUserLotteryCount(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getLotteryResult")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> getLotteryResult(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/userPartZeroPrize")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> userPartZeroPrize(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/setCartGoodsInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> setCartGoodsInfo(@Body Map<String, String> body);

    @GET("public/home/WxStore/addSalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddSalesAfterOtherInfoBean> addSalesAfterOtherInfo(@QueryMap Map<String, String> body);
    @GET("public/home/WxStore/getSalesAfterOtherTypeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSalesAfterOtherTypeListBean> getSalesAfterOtherTypeList(@QueryMap Map<String, String> body);
    /**
     * Shares the extend/pay/request prefix with the other payment calls, but returns the raw body
     * instead of a payment bean.
     */
    @GET("extend/pay/request/cclH5Pay.php")
    @Headers({"Domain-Name: yetimall"})
    Observable<ResponseBody> cclH5Pay(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/getSalesAfterTypeListN")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSalesAfterTypeListNBean> getSalesAfterTypeListN(@Body Map<String, String> body);
    @POST("public/home/WxStore/subProblemFeedback")
    @Headers({"Domain-Name: yetimall"})
    Observable<SubProblemFeedbackBean> subProblemFeedback(@Body Map<String, String> body);
    @POST("public/home/WxStore/getProblemFeedbackTypeList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetProblemFeedbackTypeListBean> getProblemFeedbackTypeList(@Body Map<String, String> body);
    @GET("public/home/WxStore/getSalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetSalesAfterOtherInfoBean> getSalesAfterOtherInfo(@QueryMap Map<String, String> body);
    @GET("public/home/WxStore/replySalesAfterOtherInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ReplySalesAfterOtherInfoBean> replySalesAfterOtherInfo(@QueryMap Map<String, String> body);
    @POST("public/home/WxStore/addOrderSalesAfterInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<AddOrderSalesAfterInfoBean> addOrderSalesAfterInfo(@Body Map<String, String> body);
    @GET("public/home/WxStore/getOrderSalesAfterInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetOrderSalesAfterInfoBean> getOrderSalesAfterInfo(@QueryMap Map<String, String> body);
    @GET("public/home/WxStore/replyOrderSalesAfterInfo")
    @Headers({"Domain-Name: yetimall"})
    Observable<ReplyOrderSalesAfterInfoBean> replyOrderSalesAfterInfo(@QueryMap Map<String, String> body);
    /**
     * The path segment getcommondList is matched by the server exactly as written. The bean name
     * carries the same spelling, so both must stay as shown to reach this endpoint.
     */
    @POST("public/home/WxStore/getcommondList")
    @Headers({"Domain-Name: yetimall"})
    Observable<GetcommondListBean> getcommondList(@Body Map<String, String> body);
}
