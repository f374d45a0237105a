/*
 * Declares the app's HTTP client contract, which Retrofit turns into a working implementation at
 * runtime by reading the annotations. Each method maps to one relative path, resolved against the
 * base URL given to the Retrofit builder. The paths cover login, users, partners, dynamics,
 * messages, orders, payments, uploads, coupons, cart and an activity shop. Every method returns an
 * RxJava 2 Observable, so the Retrofit instance needs an RxJava 2 call adapter and a converter for
 * the body and response types. Every response except getCommonGetSTS is wrapped in a BaseVO
 * envelope whose payload type is fixed per method. The methods share no state, and any order
 * between calls is left to callers.
 */
package com.fenlalor.app.api

import com.fenlalor.app.base.BaseField
import com.fenlalor.bean.Activity6ChinaBankGoAccountVO
import com.fenlalor.bean.Activity6MjVO
import com.fenlalor.bean.ActivityVO
import com.fenlalor.bean.AdvertisingVO
import com.fenlalor.bean.AlipayVO
import com.fenlalor.app.bean.ApplyCaptainState
import com.fenlalor.bean.BaseVoStsVo
import com.fenlalor.bean.CartVO
import com.fenlalor.bean.ChinaBankProductOrderReqBody
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.bean.InvoiceReqVO
import com.fenlalor.bean.MessageReadBody
import com.fenlalor.app.bean.MessageUserUnreadVO
import com.fenlalor.bean.MyNewMessagePromptVO
import com.fenlalor.bean.MyOrderDetilVO
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.OrderIdentityVO
import com.fenlalor.bean.OrderProductVO
import com.fenlalor.bean.PartnerData
import com.fenlalor.bean.PartnerManageDatesVO
import com.fenlalor.bean.ProductAreaVO
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.RefundformVO
import com.fenlalor.bean.ReopenBody
import com.fenlalor.bean.ReviewVO
import com.fenlalor.bean.SetOrderVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.TipMessage
import com.fenlalor.bean.UserBehaviorStateVO
import com.fenlalor.bean.UserBindStateVO
import com.fenlalor.bean.UserCaptainInviteInfoVO
import com.fenlalor.bean.VoucherPackVO
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.bean.YetiCrewCoupon

import io.swagger.client.AppVersionVO
import io.swagger.client.ArticleVO
import io.swagger.client.BankCardInfoReqVO
import io.swagger.client.BankCardInfoVO
import io.swagger.client.BannerVO
import io.swagger.client.BenefitCouponVO
import io.swagger.client.ClubRegisterCheckInfoVO
import io.swagger.client.CommunityActivityVO
import io.swagger.client.CommunityClubVO
import io.swagger.client.Config3VO
import io.swagger.client.ConfigVO
import io.swagger.client.CourseHourVO
import io.swagger.client.CourseTypeVO
import io.swagger.client.CourseVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.DeductForOrderVO
import io.swagger.client.DynamicVO
import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.EnsurePriceVO
import io.swagger.client.FeedSiteDetailVo
import io.swagger.client.FeedbackVO
import io.swagger.client.FieldBaseVO
import io.swagger.client.FieldVO
import io.swagger.client.FollowUserVO
import io.swagger.client.IncomeExpendVO
import io.swagger.client.LoginVO
import io.swagger.client.MessageUserVO
import io.swagger.client.OperateVO
import io.swagger.client.OrderListV3VO
import io.swagger.client.OrderListVO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.OrderVO
import io.swagger.client.PageCourseListVO
import io.swagger.client.PageScreeningVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerDateFieldVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerManageVO
import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.PartnerServiceTeachSkuRelAndImgReqVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import io.swagger.client.ReportReqVO
import io.swagger.client.UploadVO
import io.swagger.client.UserApplyCaptainReqVO
import io.swagger.client.UserApplyPartnerReqVO
import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.UserBlackVO
import io.swagger.client.UserCaptainVO
import io.swagger.client.UserLocationVO
import io.swagger.client.UserReqVO
import io.swagger.client.UserVO
import io.swagger.client.VoucherVO
import io.swagger.client.WithdrawalApplyReqVO
import io.swagger.client.WithdrawalApplyVO
import io.swagger.client.WxPayVO
import io.swagger.client.base.BaseVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

import java.util.HashMap

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface Api {
    //用户模块
    //获取用户行为状态
    @GET("user/behavior/state/im")
    fun getUserBehaviorStateIm(@Query("userid") userid: Int): Observable<BaseVO<UserBehaviorStateVO>>

    //获取用户行为状态
    @GET("user/behavior/state/dynamic")
    fun getUserBehaviorStateDynamic(): Observable<BaseVO<UserBehaviorStateVO>>

    //获取广告
    @GET("advertising")
    fun getAdvertising(): Observable<BaseVO<AdvertisingVO>>

    //根据手机号登陆
    @POST("login/phone")
    fun getLoginPhone(
        @Query("phone") phone: String?,
        @Query("phoneCode") phoneCode: String?
    ):
            Observable<BaseVO<LoginVO>>

    //获取第三方登录绑定状态
    @GET("login/binding/state")
    fun getLoginBindingState(): Observable<BaseVO<UserBindStateVO>>

    //第三方账号登录
    @GET("login/third/login")
    fun loginThirdLogin(
        @Query("mark") mark: String?,
        @Query("openid") openid: String?
    ): Observable<BaseVO<LoginVO>>

    //第三方账号登录绑定手机
    @POST("login/third/bind/phone")
    fun postLoginThirdBindPhone(
        @Query("mark") mark: String?,
        @Query("openid") openid: String?,
        @Query("nickname") nickname: String?,
        @Query("headimgurl") headimgurl: String?,
        @Query("sex") sex: Int,
        @Query("phone") phone: String?,
        @Query("code") code: String?,
    ): Observable<BaseVO<LoginVO>>

    //第三方账号解绑
    @POST("login/binding/un/third/login")
    fun postLoginBindingUnThirdLogin(
        @Query("mark") mark:String?
    ): Observable<BaseVO<Any>>

    //根据微信UnionId第一次绑定
    @POST("login/binding/wxlogin")
    fun postLoginBindingWxLogin(
        @Query("unionid") unionid:String?
    ): Observable<BaseVO<Any>>

    //   查询手机号是否已注册
    @GET("login/check/register")
    fun getLoginCheckRegister(@Query("phone") phone: String?): Observable<BaseVO<Boolean>>

    //第三方登录账号是否绑定手机号
    @GET("login/third/check/phone")
    fun getLoginThirdCheckPhone(
        @Query("mark") mark: String?, @Query("phone") phone: String?
    ): Observable<BaseVO<Boolean>>

    // 一键登录
    @POST("login/phone/onekey")
    fun postLoginPhoneOneKey(
        @Query("accessToken") accessToken: String?
    ): Observable<BaseVO<LoginVO>>

    // 更换手机号
    @POST("login/change/phone/check/new")
    fun postLoginChangePhone(
        @Query("phoneOld") phoneOld: String?,//原手机号
        @Query("phoneNew") phoneNew: String?,//新手机号
        @Query("phoneCode") phoneCode: String? //新手机号验证码
    ): Observable<BaseVO<Any>>

    // 注销
    @POST("login/cancellation")
    fun postLoginCancleLation(): Observable<BaseVO<Any>>


    //获取推荐陪练
    @GET("partner/recommend")
    fun getPartnerRecommend(
    ): Observable<BaseVO<List<UserVO>>>

    //切换附近用户展示
    @GET("user/nearby/user/changeShow")
    fun getUserNearByUserChangeShow(
        @Query("mark") mark: Int
    ): Observable<BaseVO<List<UserVO>>>

    //开通陪练服务
    @GET("partner/open/service")
    fun getPartnerOpenService(@Query("type") type: Int): Observable<BaseVO<Any>>


    //获取陪练服务列表
    @GET("partner/service")
    fun getPartnerService(
        @Query("type") type: Int? = null
    ): Observable<BaseVO<@JvmSuppressWildcards List<PartnerServiceVO>>>

    //获取附近用户
    @GET("user/nearby/user/list")
    fun getUserNearByUserList(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Observable<BaseVO<List<UserVO>>>

    //获取附近用户，不分页，用于展示列表
    @GET("user/nearby/user/all")
    fun getUserNearbyUserAll(
        @Query("lat") lat: Double,
        @Query("lng") lng: Double,
        @Query("type") type: Int
    ): Observable<BaseVO<MutableList<UserVO>>>

    //获取附近的用户信息
    @GET("user/nearby/user/info")
    fun getUserNearByUserInfo(
        @Query("userid") userid: Int
    ): Observable<BaseVO<UserVO>>

    //获取是否开启展示附近的用户
    @GET("user/nearby/user/changeShow/state")
    fun getUserNearbyUserChangeShowState(): Observable<BaseVO<Boolean>>


    //定位上报
    @POST("user/report/location")
    fun postUserReportLocation(@Body body: UserLocationVO?): Observable<BaseVO<Any>>

    //获取个人信息接口
    @GET("user/info")
    fun getUserInfo(): Observable<BaseVO<UserVO>>

    //获取别人的用户信息
    @GET("user/info/base/other")
    fun getUserInfoBaseOther(
        @Query("userid") userid: Int
    ): Observable<BaseVO<UserVO>>

    //获取首页用户信息
    @GET("user/info/home")
    fun getUserInfoHome(
        @Query("userid") userId: Int
    ): Observable<BaseVO<UserVO>>

    //获取首页用户信息
    @GET("user/info/home")
    fun getUserInfoHome(
        @Query("userid") userId: String?
    ): Observable<BaseVO<UserVO>>

    //获取首页分享信息
    @GET("user/info/home/share")
    fun getUserInfoHomeShare(
        @Query("userid") userid: Int
    ): Observable<BaseVO<ShareVO>>

    //获取分享地址
    @GET("article/share/weburl")
    fun getArticleShareWebUrl(
        @Query("articleid") articleid: String?
    ): Observable<BaseVO<ShareVO>>

    //分享活动
    @GET("share/activity")
    fun shareActivite(
        @Query("activityId") activityId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享文章
    @GET("share/article")
    fun shareArticle(
        @Query("articleId") articleId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享课程
    @GET("share/course")
    fun shareCourse(
        @Query("courseId") courseId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享订单到app
    @GET("share/courseOrder")
    fun shareCourseOrder(
        @Query("orderNO") orderNo: String?
    ): Observable<BaseVO<ShareVO>>

    //分享订单到小程序
    @GET("share/courseOrderToMiniPro")
    fun shareCourseOrderToMiniPro(
        @Query("orderNO") orderNo: String?
    ): Observable<BaseVO<ShareVO>>

    //分享动态
    @GET("share/dynamic")
    fun shareDynamic(
        @Query("dynamicId") dynamicId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享服务详情
    @GET("share/serviceDetail")
    fun shareServiceDetail(
        @Query("serviceId") serviceId: String?,
        @Query("userId") userId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享话题
    @GET("share/topic")
    fun shareTopic(
        @Query("topicId") topicId: String?
    ): Observable<BaseVO<ShareVO>>

    //分享用户
    @GET("share/user")
    fun shareUser(
        @Query("userId") userId: String?
    ): Observable<BaseVO<ShareVO>>

    //意见反馈
    @POST("feedback")
    fun feedback(@Body body: FeedbackVO): Observable<BaseVO<Any>>

    //预约列表
    @GET("order/user/list")
    fun getOrderUserList(
        @Query("state") state: String,
        @Query("type") type: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<OrderListVO>>>
    // 我的预约 新版
    @GET("order/user/list/v3")
    fun getOrderUserListV3(
        @Query("state") state:String,
        @Query("type") type:String,
        @Query("page") page:Int,
        @Query("size") size:Int
    ):
            Observable<BaseVO<List<OrderListV3VO>>>


    //获取陪练列表
    @GET("partner/list")
    fun getPartnerList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("fieldid") fieldid: Int?,
        @Query("gender") gender: Int?,
        @Query("projectAttr") projectAttr: String?,
        @Query("sid") sid: Int?,
        @Query("appointTime") appointTime: Int?,
        @QueryMap queryMap: HashMap<String, String>?
    ):  Observable<BaseVO<List<PartnerVO>>>

    //获取陪练列表
    @GET("partner/list/v3")
    fun getPartnerListV3(
        @QueryMap queryMap: HashMap<String,String>,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<PartnerVO>>>

    //获取俱乐部列表
    @GET("partnerChannel/datalist")
    fun getClubChannelList(
        @QueryMap queryMap: HashMap<String,String>,
        @Query("page") page: Int,//页码
        @Query("size") size: Int //长度
    ):Observable<BaseVO<List<CommunityClubVO>>>

    //扫码校验
    @GET("communityClub/club/register/QRCode/check")
    fun qrcodeCheck(
        @Query("orderNO") orderNo:String?
    ):Observable<BaseVO<Map<String,String>>>

    //扫码后获取报名信息
    @GET("communityClub/club/register/QRCode/get/info")
    fun qrcodeGetInfo(
        @Query("orderNO") orderNo:String?
    ):Observable<BaseVO<ClubRegisterCheckInfoVO>>

    //获取活动列表
    @GET("partnerChannel/datalist")
    fun getActivityChannelList(
        @QueryMap queryMap: HashMap<String,String>,
        @Query("page") page: Int,//页码
        @Query("size") size: Int, //长度
    ):Observable<BaseVO<List<CommunityActivityVO>>>

    //是否自己开通的陪练服务
    @GET("partner/selected")
    fun getPartnerSelected(): Observable<BaseVO<@JvmSuppressWildcards List<PartnerManageVO>>>

    //陪练与服务
    @GET("partner/service/select")
    fun getPartnerServiceSelect(@Query("pId") pId: Int): Observable<BaseVO<List<PartnerServiceVO>>>

    //开通陪练服务
    @POST("partner/serviceManage")
    fun postPartnerServiceManage(
        @Query("price") price: String?,
        @Query("sid") sid: String?,
        @Query("state") state: Int?
        ): Observable<BaseVO<Any>>

    //选择上课日期
    @POST("partner/select")
    fun postPartnerSelect(
        @Body body: PartnerManageDatesVO
    ): Observable<BaseVO<Any>>

    //技术点获取
    @GET("partner/serviceType")
    fun getPartnerServiceType(): Observable<BaseVO<@JvmSuppressWildcards List<PartnerServiceVO>>>

    //陪练分享页面
    @GET("partner/home/share")
    fun getPartnerInfoHomeShare(
        @Query("partnerid") partnerid: Int
    ): Observable<BaseVO<ShareVO>>

    //陪练邀请码
    @GET("user/invite/code")
    fun getUserInviteCode(): Observable<BaseVO<UserCaptainVO>>

    //审核列表
    @GET("check/list")
    fun getPartnerCheckList(): Observable<BaseVO<ReviewVO>>

    //获取队长申请状态
    @GET("user/apply/captain")
    fun getUserApplyCaptain(): Observable<BaseVO<ApplyCaptainState>>

    ///保存队长信息
    @POST("user/apply/captain")
    fun postUserApplyCaptain(
        @Body body: UserApplyCaptainReqVO
    ): Observable<BaseVO<Any>>

    //获取关注用户列表v3
    @GET("user/follow/user")
    fun getUserFollowUser(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Observable<BaseVO<List<FollowUserVO>>>

    //获取粉丝列表v3
    @GET("user/fans/list")
    fun getUserFansList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<FollowUserVO>>>

    //设置信息已读
    @PUT("messageuser/read")
    fun putMessageUesrReadTpye(
        @Body body: MessageReadBody
    ): Observable<BaseVO<Any>>

    // 删除一条信息
    @HTTP(
        path = "messageuser/del",
        method = "DELETE",
        hasBody = true
    )
    fun deleteMessage(
        @Body body: MessageReadBody?
    ): Observable<BaseVO<Any>>

    //获取是否有新消息
    @GET("messageuser/unread/num")
    fun getMessageUserUnReadNum(): Observable<BaseVO<MessageUserUnreadVO>>

    //获取消息列表
    @GET("messageuser")
    fun getMessageuser(
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<MessageUserVO>>>

    //获取全站保障配置 在线
    @GET("common/config/ensurefee")
    fun getEnsureFeeConfig(): Observable<BaseVO<EnsureFeeConfigVo>>

    //发送验证码
    @GET("common/sms")
//    phone	手机号
    fun getCommonSms(
        @Query("phone") phone: String?
    ): Observable<BaseVO<Any>>

    //校验验证码
    @GET("common/sms/verify")
    fun getCommonSmsVerify(
        @Query("phone") phone: String?,
        @Query("code") code: String?
    ): Observable<BaseVO<Any>>

    //获取服务信息
    @GET("operate")
    fun getOperate(
        @Query("sort") sort: Int?,
    ): Observable<BaseVO<List<OperateVO>>>

    //编辑个人信息
    @PUT(
        "user/info"
    )
    /**
     * Sends the whole UserReqVO, serialized by the configured converter, as the PUT body to
     * user/info. getUserInfo reads the same path with GET and decodes a UserVO, so the HTTP method
     * alone selects between reading and editing the profile. putUserGender reuses the same
     * UserReqVO type against user/gender, which means the path, not the body type, decides which
     * fields the request is meant for. Whether fields left null are written or skipped depends on
     * the converter's settings, which this interface does not control.
     */
    fun putUserInfo(
        @Body body: UserReqVO,
    ): Observable<BaseVO<Any>>

    //修改性别
    @PUT("user/gender")
    fun putUserGender(
        @Body body: UserReqVO
    ): Observable<BaseVO<Any>>

    //发布动态
    @POST("dynamic")
    fun postDynamic(
        @Body body: DynamicVO,
    ): Observable<BaseVO<Any>>

    //删除动态
    @DELETE("dynamic")
    fun delete(
        @Query("dynamicid") dynamicid: Int,
    ): Observable<BaseVO<Any>>

    //动态关注列表
    @GET("dynamic/list/follow")
    fun getDynamicListFollow(
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//当前长度
    ): Observable<BaseVO<List<DynamicVO>>>

    //动态发现列表
    @GET("dynamic/list/find")
    fun getDynamicListFind(
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//当前长度
    ): Observable<BaseVO<List<DynamicVO>>>

    //某个用户的动态列表 其他人的动态
    @GET("dynamic/list/user/other")
    fun getUserDynamicForOther(
        @Query("userid") userid: Int,
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//当前长度
    ):
            Observable<BaseVO<List<DynamicVO>>>

    //某个用户的动态列表
    @GET("dynamic/list/user/other")
    fun getUserDynamicForOther(
        @Query("userid") userid : String?,
        @Query("page")page:Int,//	当前页码
        @Query("size")size:Int,//当前长度
    ):  Observable<BaseVO<List<DynamicVO>>>

    //某个用户的动态列表
    @GET("dynamic/list/user")
    fun getDynamicListUser(
        @Query("partnerid") partnerid: Int,
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//当前长度
    ): Observable<BaseVO<List<DynamicVO>>>

    //我的动态列表
    @GET("dynamic/list/user/self")
    fun getDyamicListUserSelf(
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//当前长度
    ): Observable<BaseVO<List<DynamicVO>>>

    //轮播图
    @GET("banner")
    fun getBanner(
        @Query("position") position: String
    ): Observable<BaseVO<List<BannerVO>>>

    //动态详情
    @GET("dynamic/detail")
    fun getDynamicDetail(@Query("id") count: String?): Observable<BaseVO<DynamicVO>>

    //延时删除动态
    @GET("dynamic/delete")
    fun deleteDynamic(@Query("id") id: String): Observable<BaseVO<Any>>

    //点赞动态
    @POST("dynamic/like")
    fun postDynamicLike(@Query("dyid") userid: String): Observable<BaseVO<Any>>

    //文章列表
    @GET("article/list")
    fun getArticleList(
        @Query("page") page: Int,
        @Query("size") size: Int,
    ):  Observable<BaseVO<List<ArticleVO>>>

    //文章或动态点赞取消点赞
    @POST("article/likeOrDislike")
    fun postArticleLikeOrDisLike(@Query("articleid") articleid: Int): Observable<BaseVO<Any>>

    //文章详情
    @GET("article/detail")
    fun getArticleDetail(@Query("articleid") articleid: Int): Observable<BaseVO<ArticleVO>>

    //取消关注
    @DELETE("user/follow/user")
    fun deleteUserFollowUser(@Query("followeduserid") followeduserid: Int): Observable<BaseVO<Any>>

    //关注或取消关注别人
    @POST("user/follow/user")
    fun postUserFollowUser(@Query("followeduserid") followeduserid: Int): Observable<BaseVO<Any>>

    //举报用户
    @POST("user/report")
    fun postUserReport(@Body body: ReportReqVO): Observable<BaseVO<Any>>

    //拉黑用户
    @GET("user/black/add")
    fun userAddBlackList(@Query("blackId") blackId: String): Observable<BaseVO<Any>>

    //取消拉黑用户
    @GET("user/black/cancel")
    fun userDeleteBlackList(@Query("blackId") blackId: String): Observable<BaseVO<Any>>

    //黑名单列表
    @GET("user/black/list")
    fun userBlackList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<UserBlackVO>>>

    //充值
    @GET("pay/alipay/trade/app/pay")
    fun getPayForAli(@Query("orderid") orderid: String): Observable<BaseVO<AlipayVO>>

    /**
     * Overload of the one-argument getPayForAli on the same path. Kotlin overloads become separate
     * interface methods, so Retrofit parses each one on its own. A null mark is dropped from the
     * URL, so getPayForAli(id, null) sends exactly the same request as getPayForAli(id). With
     * orderid "A1" and mark "m", the request is pay/alipay/trade/app/pay?orderid=A1&mark=m.
     * orderid is non-null and always present. Both overloads decode into the same AlipayVO
     * envelope, so their results can share one handler.
     */
    @GET("pay/alipay/trade/app/pay")
    fun getPayForAli(
        @Query("orderid") orderid: String,
        @Query("mark") mark: String?
    ): Observable<BaseVO<AlipayVO>>

    /**
     * Alipay request on the product path. It differs from the getPayForAli overloads only in its
     * path and in taking no mark, and it still decodes into the same AlipayVO envelope. The
     * orderid is sent unchanged as the orderid query value; nothing in this interface ties an id
     * to one path or the other, so the caller decides which path an order is paid through. With
     * orderid "A1", the request is pay/alipay/trade/app/pay/product?orderid=A1.
     */
    @GET("pay/alipay/trade/app/pay/product")
    fun getPayAlipayTradeAppPayProduct(@Query("orderid") orderid: String): Observable<BaseVO<AlipayVO>>

    //充值
    @GET("pay/wx/transactions/app")
    fun getPayForWx(@Query("orderid") orderid: String): Observable<BaseVO<WxPayVOWxPayVO>>

    /**
     * Overload of the one-argument getPayForWx on the same pay/wx/transactions/app path, parsed by
     * Retrofit as an independent method. Passing null for mark omits it from the URL, which makes
     * the request identical to the one-argument form. Any non-null mark is appended after orderid;
     * for example, orderid "A1" and mark "m" give pay/wx/transactions/app?orderid=A1&mark=m. Both
     * overloads decode into WxPayVOWxPayVO from com.fenlalor.bean.
     */
    @GET("pay/wx/transactions/app")
    fun getPayForWx(
        @Query("orderid") orderid: String,
        @Query("mark") mark: String?
    ): Observable<BaseVO<WxPayVOWxPayVO>>

    /**
     * Product-path counterpart of getPayForWx. The two pay/wx/transactions/app overloads decode
     * into WxPayVOWxPayVO from com.fenlalor.bean, but this method decodes into WxPayVO from
     * io.swagger.client. Code handling both paths therefore receives two unrelated result types
     * and cannot treat them as one. orderid is required and always sent, and there is no mark
     * parameter. With orderid "A1", the request is pay/wx/transactions/app/product?orderid=A1.
     */
    @GET("pay/wx/transactions/app/product")
    fun getPayWxTransactionsAppPorduct(@Query("orderid") orderid: String): Observable<BaseVO<WxPayVO>>

    //个人钱包信息
    //    (我的→设置→提现申请)
    @GET("partner/account/infos")
    fun getPartnerAccountInfos(): Observable<BaseVO<PantnerAccountVO>>

    //        (我的→设置→实名认证)
    @POST("partner/account/real")
    fun postPartnerAccountReal(
        @Query("idnum") idFront: String?,
        @Body body: String?
    ):  Observable<BaseVO<Any>>

    //提现申请
    @POST("partner/account/withdraw")
    fun postPartnerAccountWithdraw(@Body body: WithdrawalApplyReqVO): Observable<BaseVO<String>>

    //收支明细
    @GET("partner/account/moneyRecord")
    fun getPartnerAccountMoneyRecord(
        @Query("page") page: Int,
        @Query("size") size: Int
    ):
            Observable<BaseVO<List<IncomeExpendVO>>>

    //    我的陪练页
    @GET("partner/account/setOrder")
    fun getPartnerAccountSetOrder(): Observable<BaseVO<SetOrderVO>>

    //    我的
    @GET("partner/account/myOrder")
    fun getPartnerAccountMyOrder(): Observable<BaseVO<MyOrderVO>>

    // 成为陪练
    @GET("user/apply/partner")
    fun getUserApplyPartner(): Observable<BaseVO<UserApplyPartnerVO>>

    //申请陪练
    @POST("user/apply/partner")
    fun postUserApplyPartner(@Body body: UserApplyPartnerReqVO): Observable<BaseVO<Any>>

    //获取审核状态
    @GET("user/apply/partner/state")
    fun getUserApplyState(): Observable<BaseVO<UserApplyPartnerStateVO>>

    //配置接口
    @GET("common/config")
    fun getCommonConfig(): Observable<BaseVO<ConfigVO>>

    //陪练信息
    @GET("partner/partnerInfo")
    fun getPartnerPartnerInfo(@Query("pid") pid: Int): Observable<BaseVO<PartnerVO>>

    //我的陪练信息
    @GET("partner/myPartnerInfo")
    fun getPartnerMyPartnerInfo(): Observable<BaseVO<PartnerVO>>

    //取消订单
    @POST("order/cancelOrder")
    fun getOrderPartnerCancle(@Query("orderId") orderId: String): Observable<BaseVO<Any>>

    //取消订单
    @GET("order/user/cancel")
    fun getOrderUserCancle(@Query("orderId") orderId: String): Observable<BaseVO<Any>>

    //我的订单/他的订单/详情(id)
    @GET("order/user/detail")
    fun getOrderUserDetail(@Query("orderId") orderId: String): Observable<BaseVO<MyOrderDetilVO>>

    //我的订单/他的订单/详情(id)
    @GET("order/partner/detail")
    fun getOrderPartnerDetail(@Query("orderId") orderId: String): Observable<BaseVO<MyOrderDetilVO>>

    //删除订单
    @GET("order/order/delete")
    fun deleteOrder(@Query("orderNO") orderNo: String): Observable<BaseVO<Any>>

    //确认完课
    @GET("order/user/confirmcompletion")
    fun getOrderUserConfirmCompletion(@Query("orderId") orderId: String): Observable<BaseVO<Any>>

    //更新订单状态
    @POST("order/partner/updateState")
    fun postOrderPartnerUpDataState(
        @Query("orderId") orderId: String,
        @Query("state") state: Int
    ): Observable<BaseVO<Any>>

    //状态查问订单
    @GET("order/partner/list")
    fun getOrderPartnerList(
        @Query("state") state: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<OrderListVO>>>

    //取消支付
    @POST("order/cancelPay")
    fun postCanclePay(@Query("oId") oId: String?): Observable<BaseVO<Any>>

    //获取教学SKU
    @GET("partner/partner/Service/getAllTeachServiceSku")
    fun getPartnerCoachServiceSku(
        @Query("teachServiceId") teachServiceId: String?
    ): Observable<BaseVO<PartnerServiceTeachSkuAndImgVO>>

    //设置推荐教学SKU
    @POST("partner/partner/Service/setTeachSku")
    fun postCoachServiceSku(
        @Body body: PartnerServiceTeachSkuRelAndImgReqVO
    ): Observable<BaseVO<Any>>

    //邀请我的队长信息
    @GET("user/invite/list")
    fun getUserInviteList(): Observable<BaseVO<UserCaptainInviteInfoVO>>

    //输入队长邀请码
    @POST("user/invite/input/inviteCode")
    fun postUserInviteInputInviteCode(@Query("inviteCode") inviteCode: String): Observable<BaseVO<Any>>

    //获取阿里云上传
    @GET("common/getSTS")
    fun getCommonGetSTS(): Observable<BaseVoStsVo>

    //上传文件
    @Multipart
    @POST("common/upload")
    fun postCommonUpload(@Part files: List<MultipartBody.Part>): Observable<BaseVO<UploadVO>>

    //上传视频
    @Multipart
    @POST("common/upload/oss/video")
    fun postCommonLoadOssVideo(@Part files: List<MultipartBody.Part?>?): Observable<BaseVO<VideoInfo>>

    ///// 阿里云
    @Multipart
    @POST("common/upload/oss/img")
    fun commonUploadOssImg(
        @Part files: List<MultipartBody.Part>,
        @Header("type") type: String
    ): Observable<BaseVO<ImageInfo>>

    //课程列表
    @GET("course/join/page")
    fun getCourseList(
        @Query("fieldId") fieldid: String?,//	场地id
        @Query("isHome") isHome: Int?,//	是否是首页
        @QueryMap queryMap: Map<String, String>,
        @Query("type") type: Int?,
        @Query("userId") userid: String?,//	用户id
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int//当前长度
    ): Observable<BaseVO<List<PageCourseListVO>>>

    //场地树
    @GET("field/partner/tree")
    fun getFieldPartnerTree(): Observable<BaseVO<BaseField>>


    //加盟课程场地
    @GET("field/join/course")
    fun getFieldJoinCourse(): Observable<BaseVO<BaseField>>

    //以下预约页
    @GET("course/join/date")
    fun getCourseDate(
        @Query("courseId") courseid: String,//	课程
        @Query("time") time: String,//	时间段
        @Query("size") size: String,
    ):  Observable<BaseVO<List<DateAndPriceVO>>>


    // 可预约时间
    @GET("course/join/time")
    fun getCourseTime(@Query("courseId") course: String?): Observable<BaseVO<List<String>>>

    // 可预约场次
    @GET("course/join/size")
    fun getCourseSize(@Query("courseId") course: String?, @Query("time") time: String?): Observable<BaseVO<List<String>>>


    /**
     * Fetches hour slots for a course on the course/join/Hour path, keeping the capital H exactly
     * as written. courseid and holidayId are non-null and always sent. time, size and date are
     * nullable and are omitted when null, so the caller can narrow the query step by step. For
     * example, getHour("5", null, "2", null, 0) produces
     * course/join/Hour?courseId=5&size=2&holidayId=0. The result is a MutableList, so the caller
     * may edit the decoded slots in place.
     */
    @GET("course/join/Hour")
    fun getHour(
        @Query("courseId") courseid: String,//	课程
        @Query("time") time: String?,//	时间段
        @Query("size") size: String?,//	场次
        @Query("date") date: String?,//	日期
        @Query("holidayId") holidayId: Int,
    ):  Observable<BaseVO<MutableList<CourseHourVO>>>

    // 课程获取详情
    @GET("course/join/info")
    fun getCourseDetail(@Query("courseId") course: String?): Observable<BaseVO<CourseVO>>


    //    场地
    @GET("field/site/fee")
    fun getFieldSiteFee(): Observable<BaseVO<List<FieldBaseVO>>>

    //    获取场地的时间段接口
    @GET("fieldSiteFee/time/get")
    fun getFieldSiteFeeTime(@Query("fieldId") fieldId: String?):
            Observable<BaseVO<List<String>>>

    //    获取类型
    @GET("fieldSiteFee/type/get")
    fun getFieldSiteFeeType(
        @Query("fieldId") fieldId: String?,
        @Query("time") time: String?
    ):  Observable<BaseVO<List<CourseTypeVO>>>

    //    获取场地和交付据的订单价格信息
    @GET("fieldSiteFee/fee/get")
    fun getFieldSiteFee(@QueryMap options: HashMap<String, String>): Observable<BaseVO<Map<String, String>>>


    //确认报名订单
    @POST("order/joinOrderConfirm")
    fun createJoinOrder(@Body body: OrderVO): Observable<BaseVO<Map<String, String>>>

    //确认订单
    @POST("order/orderConfir")
    fun postOrderOrderConfir(@Body order: OrderVO): Observable<BaseVO<Map<String, String>>>

    // 确认场地费订单
    @POST("order/fieldFee/confirm")
    fun createFieldFeeOrder(@Body order: FieldFeeConfirmVO): Observable<BaseVO<Map<String, String>>>

    /**
     * Reads a third configuration block from common/config3, decoded into Config3VO. It is
     * separate from getCommonConfig, which reads common/config into ConfigVO and
     * getEnsureFeeConfig, which reads common/config/ensurefee. The three can be requested
     * independently and in any order, since none takes parameters or depends on another's result
     * here. A change to one response type affects only the method that declares it.
     */
    @GET("common/config3")
    fun getCommonConfig3(): Observable<BaseVO<Config3VO>>


    // 订单详情
    @GET("order/fieldFee/detail")
    fun getSiteFeeDetail(@Query("orderNO") orderNo: String): Observable<BaseVO<FeedSiteDetailVo>>


    // 查看订单状态
    @GET("order/getOrderState")
    fun getOrderGetOrderState(@Query("oId") orderId: String): Observable<BaseVO<OrderPayStateVo>>;


    // 获取腾讯云IM签名
    @GET("tencentcloud/im/usersig")
    fun getTencentCloudImUserSig(): Observable<BaseVO<String>>


    // 获取优惠券
    @GET("benefitcoupon/deduct/use")
    fun getCourseCoupon(
        @Query("courseSkuId") courseSkuId: String?,
        @Query("date") date: String?
    ): Observable<BaseVO<DeductForOrderVO>>

    // 校验兑换码
    @GET("benefitcoupon/checkRedeemCode")
    fun checkRedeemCode(@Query("redeemCode") redeemCode: String): Observable<BaseVO<Any>>

    // 添加优惠券
    @POST("user/benefitCoupon/add")
    fun postBenefitCoupon(@Query("code") code: String): Observable<BaseVO<Any>>


    // 确认追拍
    @POST("order/add/reopen")
    fun postOrderAddRopen(@Body body: ReopenBody): Observable<BaseVO<Any>>


    // 查询陪练评价
    @GET("order/evaluate")
    fun getOrderEvaluate(@Query("orderId") orderId: String): Observable<BaseVO<PartnerEvaluateVO>>


    // 查询陪练评价详情
    @GET("partner/evaluate")
    fun getPartnerEvaluate(
        @Query("id") id: Int,//	陪练Id
        @Query("sort") sort: Int,
        @Query("page") page: Int,//	当前页码
        @Query("size") size: Int,//	当前页面大小
    ): Observable<BaseVO<MutableList<PartnerEvaluateVO>>>

    // 查看提现详情
    @GET("partner/account/withdraw/detail")
    fun getWithdrawDetail(@Query("withdrawNumber") withdrawNumber: String): Observable<BaseVO<WithdrawalApplyVO>>

    //	推荐场地
    @GET("field/recommend")
    fun getFieldRecommend(): Observable<BaseVO<List<FieldVO>>>

    //商品订单详情
    @GET("product/order/detail")
    fun MygetProductOrderDetail(@Query("orderId") orderId: String?): Observable<BaseVO<OrderProductVO>>

    //活动订单取消支付
    @POST("order/activity/order/cancelPay")
    fun activiteOrderCanclePay(@Query("orderId") orderId: String?): Observable<BaseVO<Any>>

    //确认活动订单
    @POST("order/many/activity/order/confirm")
    fun createActiviteOrder(@Body order: OrderVO): Observable<BaseVO<Map<String, String>>>

    //创建保证金订单
    @GET("order/ensurePrice/createOrder")
    fun createEnsurePrice(@Query("price") price: String?): Observable<BaseVO<Map<String, String>>>

    //删除银行卡
    @HTTP(
        path = "bankCardInfo",
        method = "DELETE",
        hasBody = true
    )
    fun deleteBankCardInfo(@Body id: Int): Observable<BaseVO<Any>>

    //清空购物车
    @DELETE("cart/deleteAll")
    fun deleteCartDeleteAll(): Observable<BaseVO<Any>>

    //购物车减少一件商品
    @DELETE("cart/subSku")
    fun deleteCartDeleteSku(@Query("skuId") skuId: Int): Observable<BaseVO<Any>>

    //购物车删除商品
    @DELETE("cart/deleteSkuAll")
    fun deleteCartDeleteSkuAll(@Query("skuId") skuId: Int): Observable<BaseVO<Any>>

    //活动信息
    @GET("activity/evteDor/evteDorInfo")
    fun getActivityChinaBackChainBankInfo(@Query("aId") aId: Int): Observable<BaseVO<ActivityVO>>

    //活动区域
    @GET("activity/evteDor/getProductAreaByActivityAreaId")
    fun getActivityChinaBackGetProductAreaInfo(
        @Query("activityAreaId") activityAreaId: Int,
        @Query("lat") lat: Double?,
        @Query("lng") lng: Double?
    ): Observable<BaseVO<List<ProductAreaVO>>>

    //活动商品列表
    @GET("activity/evteDor/productList")
    fun getActivityChinaBackGetProductList(
        @Query("areaId") areaId: Int,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<ProductChainBankVO>>>

    //活动首页分享
    @GET("activity/evteDor/shareIndex")
    fun getActivityChinaBanckShareIndex(): Observable<BaseVO<ShareVO>>

    //活动商品分享
    @GET("activity/evteDor/shareSpuDetail")
    fun getActivityChinaBanckShareSpuDetail(@Query("spuId") spuId: String?): Observable<BaseVO<ShareVO>>

    //活动满减
    @GET("activity/evteDor/fullReduce")
    fun getActivityChinaBankFullReduce(): Observable<BaseVO<List<Activity6MjVO>>>

    //今日剩余订单数
    @GET("activity/evteDor/residueOrderNumToday")
    fun getActivityChinaBankResidueOrderNumToday(): Observable<BaseVO<YetiCrewCoupon>>

    //选择SKU
    @GET("activity/evteDor/selectSku")
    fun getActivityChinaBankSelectSku(@Query("skuId") skuId: Int): Observable<BaseVO<ProductSkuVO>>

    //SKU列表
    @GET("activity/evteDor/skuList")
    fun getActivityChinaBankSkuList(@Query("spuId") spuId: String?): Observable<BaseVO<List<ProductSkuVO>>>

    //商品详情
    @GET("activity/evteDor/spuDetail")
    fun getActivityChinaBankSpuDetail(@Query("spuId") spuId: String?): Observable<BaseVO<ProductChainBankVO>>

    //活动确认订单信息
    @GET("activity/orderConfirmAndGetWriteInfoAndWaring")
    fun getActivityOrderConfirmAndGetWriteInfoAndWaring(
        @Query("aId") aId: String?,
        @Query("skuId") skuId: Int?
    ): Observable<BaseVO<Activity6ChinaBankGoAccountVO>>

    //活动裂变分享
    @GET("activity/fission/share")
    fun getActvityFissionShare(
        @Query("aId") aId: String?,
        @Query("type") type: Int
    ): Observable<BaseVO<ShareVO>>

    //最新版本
    @GET("appVersion/newest")
    fun getAppversionNewest(@Query("system") system: Int): Observable<BaseVO<AppVersionVO>>

    //银行卡列表
    @GET("bankCardInfo/bankCard")
    fun getBankCardInfoBankCard(): Observable<BaseVO<List<BankCardInfoVO>>>

    //权益券信息
    @GET("user/benefitCoupon/getInfo")
    fun getBenefitCouponGetInfo(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("orderId") orderId: String?,
        @Query("benefitCouponId") benefitCouponId: String?
    ): Observable<BaseVO<List<BenefitCouponVO>>>

    //获取购物车
    @GET("cart/getCart")
    fun getCartGetCart(): Observable<BaseVO<CartVO>>

    //抵扣券可用课程
    @GET("benefitcoupon/deduct/course/list")
    fun getDeductCourseList(@Query("deductId") deductId: Int): Observable<BaseVO<List<PageCourseListVO>>>

    //其他用户的动态列表
    @GET("dynamic/list/user/other")
    fun getDynamicListUserOther(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("userid") userid: Int
    ): Observable<BaseVO<List<DynamicVO>>>

    //动态分享地址
    @GET("dynamic/share/weburl")
    fun getDynamicShareUrl(@Query("dynamicid") dynamicid: String?): Observable<BaseVO<ShareVO>>

    //保证金列表
    @GET("partner/ensurePrice/list")
    fun getEnsurePriceList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<EnsurePriceVO>>>

    //退还保证金
    @GET("order/ensurePrice/return")
    fun getEnsurePriceReturn(
        @Query("phone") phone: String?,
        @Query("code") code: String?
    ): Observable<BaseVO<Any>>

    //场地费订单列表
    @GET("order/fieldFee/list")
    fun getFieldFeeOrderList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<FieldFeeConfirmVO>>>

    //优惠信息
    @GET("operate/getDiscountInfos")
    fun getOperateGetDiscountInfos(): Observable<BaseVO<List<OperateVO>>>

    //活动订单状态
    @GET("order/activity/order/state")
    fun getOrderGetActiviteOrderState(@Query("orderId") orderId: String?): Observable<BaseVO<OrderPayStateVo>>

    //可预约日期
    @GET("order/getDates")
    fun getOrderGetDates(
        @Query("pId") pId: Int,
        @Query("fieldId") fieldId: Int
    ): Observable<BaseVO<List<String>>>

    //可预约场地
    @GET("order/getFields")
    fun getOrderGetFields(@Query("pId") pId: Int): Observable<BaseVO<List<PartnerDateFieldVO>>>

    //可预约时间
    @GET("order/getTimes")
    fun getOrderGetTimes(
        @Query("pId") pId: Int,
        @Query("date") date: String?,
        @Query("skuId") skuId: Int?
    ): Observable<BaseVO<List<String>>>

    //陪练订单列表
    @GET("order/partner/listr")
    fun getOrderPartnerListr(@Query("state") state: Int): Observable<BaseVO<List<OrderVO>>>

    //订单分享
    @GET("order/share")
    fun getOrderShare(@Query("orderid") orderid: String?): Observable<BaseVO<ShareVO>>

    //与陪练进行中的订单
    @GET("order/user/ongoing/partner")
    fun getOrderUserOngoingPartner(@Query("partnerId") partnerId: Int): Observable<BaseVO<OrderIdentityVO>>

    //陪练类型
    @GET("partner/type")
    fun getParentType(): Observable<BaseVO<List<MyPartnerService>>>

    //陪练频道列表
    @GET("partnerChannel/datalist")
    fun getPartnerChannelList(
        @QueryMap queryMap: HashMap<String, String>,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<PartnerVO>>>

    //首页筛选
    @GET("partner/home/search")
    fun getPartnerHomeSearch(@Query("mark") mark: Int?): Observable<BaseVO<List<PageScreeningVO>>>

    //搜索陪练
    @GET("partner/search")
    fun getPartnerSearch(
        @Query("nickname") nickname: String?,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<PartnerData>>

    //陪练标题
    @GET("partner/title/v3")
    fun getPartnerTitleV3(@Query("type") type: Int?): Observable<BaseVO<List<OperateVO>>>

    //实名校验并获取减免金额
    @GET("productOrder/checkIdAndGetReduceMoney")
    fun getPorductOrderCheckIdAndGetReduceMoney(
        @Query("aId") aId: String?,
        @Query("idCard") idCard: String?,
        @Query("realName") realName: String?,
        @Query("sunMoney") sunMoney: String?
    ): Observable<BaseVO<TipMessage>>

    //商品订单取消支付
    @GET("productOrder/evteDor/payCancel")
    fun getProductOrderChinaBackPayCancle(@Query("orderNo") orderNo: String?): Observable<BaseVO<Any>>

    //商品订单支付成功
    @GET("productOrder/evteDor/paySuccess")
    fun getProductOrderChinaBackPaySuccess(@Query("orderNo") orderNo: String?): Observable<BaseVO<ProductOrderVO>>

    //商品订单列表
    @GET("productOrder/evteDor/getProductOrderList")
    fun getProductOrderChinaBankGetProductOrderList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<ProductOrderVO>>>

    //商品订单退款
    @GET("productOrder/evteDor/skuOrderRefund")
    fun getProductOrderChinaBankSkuOrderRefund(
        @Query("productOrderSubId") productOrderSubId: String?
    ): Observable<BaseVO<List<RefundformVO>>>

    //商品订单详情
    @GET("productOrder/evteDor/getProductOrder")
    fun getProductOrderDetail(@Query("orderId") orderId: String?): Observable<BaseVO<ProductOrderVO>>

    //商品订单列表
    @GET("product/order/list")
    fun getProductOrderList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Observable<BaseVO<List<OrderListVO>>>

    //新消息提示
    @GET("user/MyNewMessagePrompt")
    fun getUserMyNewMessagePrompt(): Observable<BaseVO<MyNewMessagePromptVO>>

    //按类型搜索用户
    @GET("user/search/user/type")
    fun getUserSeachUserType(
        @Query("keyWord") keyWord: String?,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("type") type: Int
    ): Observable<BaseVO<List<UserVO>>>

    //代金券列表
    @GET("voucher")
    fun getVoucher(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("state") state: Int
    ): Observable<BaseVO<List<VoucherVO>>>

    //课程可用代金券
    @GET("voucher/order/course")
    fun getVoucherCourse(
        @Query("money") money: String?,
        @Query("courseid") courseid: String?
    ): Observable<BaseVO<Map<String, List<VoucherVO>>>>

    //陪练服务可用代金券
    @GET("voucher/order/partner/ser")
    fun getVoucherOrderPartnerSer(
        @Query("money") money: String?,
        @Query("partnerSerRelid") partnerSerRelid: Int
    ): Observable<BaseVO<Map<String, List<VoucherVO>>>>

    //代金券礼包
    @GET("voucher/pack")
    fun getVoucherPack(): Observable<BaseVO<VoucherPackVO>>

    //领取代金券礼包
    @GET("voucher/pack/receive/2022")
    fun getVoucherPack(@Query("packId") packId: Int): Observable<BaseVO<Any>>

    //代金券礼包
    @GET("voucher/pack/2022")
    fun getVoucherPack2022(): Observable<BaseVO<VoucherPackVO>>

    //切换账号
    @POST("login/changeAccount")
    fun loginChangeAccount(@Query("phone") phone: String?): Observable<BaseVO<LoginVO>>

    //添加银行卡
    @POST("bankCardInfo/addCard")
    fun postBankCardInfo(@Body body: BankCardInfoReqVO): Observable<BaseVO<Any>>

    //添加权益券
    @POST("user/benefitCoupon/add/v202210")
    fun postBenefitcouponAdd(@Query("code") code: String?): Observable<BaseVO<Any>>

    //加入购物车
    @POST("cart/addCart")
    fun postCartAddCart(
        @Query("num") num: Int,
        @Query("skuId") skuId: Int
    ): Observable<BaseVO<Any>>

    //提交订单评价
    @POST("order/evaluate")
    fun postOrderEvaluate(@Body body: PartnerEvaluateVO): Observable<BaseVO<Any>>

    //申请发票
    @POST("order/invoice")
    fun postOrderInvoice(@Body body: InvoiceReqVO): Observable<BaseVO<Any>>

    //重开发票
    @POST("order/invoice/reopen")
    fun postOrderInvoicereOpen(@Body body: InvoiceReqVO): Observable<BaseVO<Any>>

    //修改陪练信息
    @POST("partner/updatePartnerInfo")
    fun postPartnerUpdataPartnerInfo(@Body body: PartnerVO): Observable<BaseVO<Any>>

    //提交商品订单
    @POST("productOrder/evteDor/addProductOrder")
    fun postProductOrderChinaBankAddProductOrder(
        @Body body: ChinaBankProductOrderReqBody
    ): Observable<BaseVO<TipMessage>>

}
