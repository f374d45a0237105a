package com.fenlalor.partner.partner_page

import com.fenlalor.bean.BaseVoListCommunity
import com.fenlalor.bean.BaseVoListPartnerEvaluateVO
import com.fenlalor.bean.BaseVoListPartnerServiceVO
import com.fenlalor.bean.BaseVoPartnerVO

import io.swagger.client.PartnerServiceVO
import io.swagger.client.TeachServiceImgsAndSkuVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observable
import ze.f_2
import ze.t_2
import ze.u_2

/**
 * The id key differs per endpoint (pId, pid, id, partnerId), so keep each one exactly as written.
 */
interface PartnerApi {
    //获取用户动态
    @f_2("dynamic/community/getList/userInfo")
    fun getUserDynamic(@u_2 map: Map<String, String>): Observable<BaseVoListCommunity>
    //获取教练服务列表
    @f_2("partner/service/select")
    fun getPartnerServiceSelect(@t_2("pId") pId: Int): Observable<BaseVoListPartnerServiceVO>
    //获取教练基本信息
    @f_2("partner/partnerInfo")
    fun getPartnerPartnerInfo(@t_2("pid") pid: Int): Observable<BaseVoPartnerVO>
    //获取教练评价信息
    @f_2("partner/evaluate")
    fun getPartnerEvaluate(
            @t_2("id") id: Int
            , @t_2("sort") sort: Int
            , @t_2("page") page: Int
            , @t_2("size") size: Int
    ): Observable<BaseVoListPartnerEvaluateVO>

    /**
     * Detail of one service; both the partner id and the service id are required.
     */
    @f_2("partner/service/getDetail")
    fun getPartnerServiceDetail(@t_2("partnerId")partnerId:Int,@t_2("serviceId") serviceId:Int):Observable<BaseVO<PartnerServiceVO>>
    /**
     * Images and time length of a teaching service; this takes teachServiceId, not serviceId as
     * above.
     */
    @f_2("partner/service/teach/imgsAndTimeLength")
    fun getPartnerServiceDetailImageAndTimeLength(@t_2("partnerId")partnerId:Int,@t_2("teachServiceId") teachServiceId:Int):Observable<BaseVO<TeachServiceImgsAndSkuVO>>
}
