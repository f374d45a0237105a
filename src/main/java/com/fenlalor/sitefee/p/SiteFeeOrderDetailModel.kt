/*
 * Declares the order-detail model: getSiteFeeDetail looks up one order by its number and reports
 * through a callback.
 */
package com.fenlalor.sitefee.p

import io.swagger.client.FeedSiteDetailVo
import io.swagger.client.base.BaseVO

//订单详情
interface SiteFeeOrderDetailModel {

    fun getSiteFeeDetail(orderNO: String
                         , callback: SiteFeeOrderDetailModel.SiteFeeOrderDetailCallBack)

    interface SiteFeeOrderDetailCallBack {
        fun onComplete(info: BaseVO<FeedSiteDetailVo>)
        fun onError(error: String)
    }

    /**
     * A second callback shape whose payload is typed Any?.
     */
    interface SiteFeeOrderCancleCallBack {
        fun onComplete(info: BaseVO<Any?>)
        fun onError(error: String)
    }
}
