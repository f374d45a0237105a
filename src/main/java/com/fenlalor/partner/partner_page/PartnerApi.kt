/*
 * Declares Retrofit GET endpoints whose responses arrive as RxJava Observables. A user's posts are
 * queried from a free-form map. A partner's services, profile, paged reviews and service details
 * are queried from named parameters. PartnerPageV2Presenter obtains this interface through
 * HttpUtils and subscribes to the profile, service and review calls.
 */
package com.fenlalor.partner.partner_page

import com.fenlalor.bean.BaseVoListCommunity
import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.bean.BaseVoListPartnerServiceVO
import com.fenlalor.bean.BaseVoPartnerVO

import io.swagger.client.PartnerServiceVO
import io.swagger.client.TeachServiceImgsAndSkuVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap
interface PartnerApi {
    //获取用户动态
    @GET("dynamic/community/getList/userInfo")
    fun getUserDynamic(@QueryMap map: Map<String, String>): Observable<BaseVoListCommunity>
    //获取教练服务列表
    @GET("partner/service/select")
    fun getPartnerServiceSelect(@Query("pId") pId: Int): Observable<BaseVoListPartnerServiceVO>
    //获取教练基本信息
    @GET("partner/partnerInfo")
    fun getPartnerPartnerInfo(@Query("pid") pid: Int): Observable<BaseVoPartnerVO>
    //获取教练评价信息
    @GET("partner/evaluate")
    fun getPartnerEvaluate(
            @Query("id") id: Int
            , @Query("sort") sort: Int
            , @Query("page") page: Int
            , @Query("size") size: Int
    ): Observable<BaseVoListPartnerEvaluateVO>

    /**
     * Detail of one service: partnerId and serviceId are both sent, and the body wraps a single
     * PartnerServiceVO.
     */
    @GET("partner/service/getDetail")
    fun getPartnerServiceDetail(@Query("partnerId")partnerId:Int,@Query("serviceId") serviceId:Int):Observable<BaseVO<PartnerServiceVO>>
    /**
     * Images and time-length data for a teaching service, keyed by partnerId and teachServiceId.
     */
    @GET("partner/service/teach/imgsAndTimeLength")
    fun getPartnerServiceDetailImageAndTimeLength(@Query("partnerId")partnerId:Int,@Query("teachServiceId") teachServiceId:Int):Observable<BaseVO<TeachServiceImgsAndSkuVO>>
}
