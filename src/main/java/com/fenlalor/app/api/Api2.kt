package com.fenlalor.app.api

import com.fenlalor.bean.ChannelInfoVO

import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observable
import ze.f_2
import ze.t_2
import ze.u_2

interface Api2 {
    /**
     * Takes no arguments and returns the whole channel list at once, unlike the paged partner list
     * below.
     */
    @f_2("partnerChannel/home/channelInfo")
    fun getPartnerChannelHomeChannelInfo(): Observable<BaseVO<List<ChannelInfoVO>>>

    /**
     * 分页查询
     */
    @f_2("partner/list")
    fun getPartnerList(
        @t_2("page") page: Int,
        @t_2("size") size: Int,
        @u_2 params: HashMap<String, Any>
    ): Observable<BaseVO<List<PartnerVO>>>
}
