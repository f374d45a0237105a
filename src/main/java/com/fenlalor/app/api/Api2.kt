/*
 * Declares Retrofit GET endpoints whose responses arrive as RxJava Observables of BaseVO-wrapped
 * lists; the partner list call sends page, size and each QueryMap entry as query parameters.
 */
package com.fenlalor.app.api

import com.fenlalor.bean.ChannelInfoVO

import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface Api2 {
    /**
     * Takes no parameters; the path lacks a leading slash, so Retrofit resolves it relative to the
     * base URL's path.
     */
    @GET("partnerChannel/home/channelInfo")
    fun getPartnerChannelHomeChannelInfo(): Observable<BaseVO<List<ChannelInfoVO>>>

    /**
     * 分页查询
     */
    @GET("partner/list")
    fun getPartnerList(
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap params: HashMap<String, Any>
    ): Observable<BaseVO<List<PartnerVO>>>
}
