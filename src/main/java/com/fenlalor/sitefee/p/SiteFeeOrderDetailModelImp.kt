/*
 * Implements the order-detail model by asking the Api service for one order's detail and passing
 * the reply to the callback without conversion.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity
import io.swagger.client.FeedSiteDetailVo
import io.swagger.client.base.BaseVO

//订单详情
class SiteFeeOrderDetailModelImp(activity: SiteFeeOrderDetailsActivity) :
        BaseModule(activity), SiteFeeOrderDetailModel {

    /**
     * The RxRequestCallBack maps onSuccess to onComplete and OnError to onError, and the presenter
     * then reads the code.
     */
    override fun getSiteFeeDetail(orderNO: String, callback: SiteFeeOrderDetailModel.SiteFeeOrderDetailCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getSiteFeeDetail(orderNO),
                object : RxRequestCallBack<BaseVO<FeedSiteDetailVo>>() {
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                    override fun onSuccess(vo: BaseVO<FeedSiteDetailVo>?) {
                        callback.onComplete(vo!!)
                    }

                })
    }

}
