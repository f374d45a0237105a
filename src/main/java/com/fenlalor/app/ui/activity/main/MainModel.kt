/*
 * Data-layer contract for the main screen. Each request method takes its own one-shot callback
 * pair, which receives either the server's BaseVO envelope or an error string. The four requests
 * do not depend on each other, so they need no particular call order.
 */
package com.fenlalor.app.ui.activity.main

import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.VoucherPackVO

import io.swagger.client.ConfigVO
import io.swagger.client.base.BaseVO

interface MainModel {

    interface UserSigCallBack {

        fun onComplete(data: BaseVO<String>)

        fun onError(error: String)

    }
    /**
     * 获取腾讯云im 会话标识
     */
    fun getTencentCloudImUserSig(callback: UserSigCallBack)

    interface VoucherPackCallBack {

        fun onComplete(data: BaseVO<VoucherPackVO>)

        fun onError(error: String)

    }

    /**
     * 获取代金券礼包购买信息
     */
    fun getVoucherPack(callback:VoucherPackCallBack)




    interface AppConfigCallBack {

        fun onComplete(data: BaseVO<ConfigVO>)

        fun onError(error: String)

    }

    /**
     * 获取app配置
     */
    fun getAppConfig(callback:AppConfigCallBack)


    /**
     * Delivers the list of MyPartnerService entries returned by getParentType.
     */
    interface PartnerTypeCallBack {

        fun onComplete(data: BaseVO<List<MyPartnerService>>)

        fun onError(error: String)

    }

    /**
     * 获取合伙人分类列表
     */
    fun getParentType(callback: PartnerTypeCallBack)
}
