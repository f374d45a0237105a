/*
 * Implements ServiceManageModel: each method builds the Api service from HttpUtils, hands the
 * request and an RxRequestCallBack to addActSubscribe, and relays success or error text to the
 * caller's callback.
 */
package com.fenlalor.app.ui.activity.servicemanager

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

class ServiceManageModelImp(activity: ServiceManageActivity) :BaseModule(activity), ServiceManageModel {
    override fun getPartnerService(callBack: ServiceManageModel.PartnerServiceCallBack) {
        // mActivity!! needs the base module to still hold an activity when the request is built,
        // otherwise a NullPointerException is raised here before any request starts.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .getPartnerService(),object :RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(mActivity!!){
            override fun onSuccess(httpResult: BaseVO<List<PartnerServiceVO>>?) {
                // The non-null assertion turns a null response into a NullPointerException instead
                // of an onComplete call.
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                // The same assertion applies to the error text passed to onError.
                callBack.onError(error!!)
            }
        })
    }

    override fun postPartnerServiceManage(
        price: String?,
        sid: String,
        state: Int?,
        callBack: ServiceManageModel.PartnerServiceManageCallBack
    ) {
        // Arguments reach the Api call unchanged, nulls included.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .postPartnerServiceManage(price,sid,state),object :RxRequestCallBack<BaseVO<Any>>(mActivity!!){
            override fun onSuccess(httpResult: BaseVO<Any>?) {
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                callBack.onError(error!!)
            }
        })
    }
}
