/*
 * Declares the two club requests, update and create. Each takes a CommunityClubReqVO and reports
 * through CreateClutCallback's onComplete or onError.
 */
package com.fenlalor.culb.create_crew

import com.fenlalor.bean.CommunityClubReqVO

import io.swagger.client.base.BaseVO

interface CreateCrewModel {

    fun postClubUpdata(data: CommunityClubReqVO, callback: CreateCrewModel.CreateClutCallback)

    interface CreateClutCallback {
        /**
         * 创建完成
         */
        fun onComplete(info: BaseVO<Any>)
        /**
         * 异常
         */
        fun onError(errorMessage: String)
    }

    /**
     * 创建俱乐部
     */
    fun postCreateClub(data: CommunityClubReqVO,callback: CreateCrewModel.CreateClutCallback)
}
