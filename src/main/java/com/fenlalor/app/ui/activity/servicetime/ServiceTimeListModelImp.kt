/*
 * Implements EditServiceTimeModel by fetching the selected PartnerManageVO entries and posting a
 * PartnerManageDatesVO. Each request goes through the Api service, addActSubscribe and an
 * RxRequestCallBack, and its result or error passes straight to the caller's callback.
 */
package com.fenlalor.app.ui.activity.servicetime

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.PartnerManageDatesVO
import com.fenlalor.app.ui.activity.editservicetime.EditServiceTimeModel
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

/**
 * Bound to ServiceTimeListActivity but typed as EditServiceTimeModel, so it can be used wherever
 * that model contract is expected.
 */
class ServiceTimeListModelImp(activity: ServiceTimeListActivity) :BaseModule(activity), EditServiceTimeModel {
    override fun getPartnerSelected(callback: EditServiceTimeModel.GetPartnerSelectedCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .getPartnerSelected(),object :RxRequestCallBack<BaseVO<List<PartnerManageVO>>>(mActivity!!){
            // The parameter is non-null here, so the response reaches the callback without
            // assertion or conversion.
            override fun onSuccess(httpResult: BaseVO<List<PartnerManageVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun postPartnerSelect(
        partnerManageDatesVO: PartnerManageDatesVO,
        callback: EditServiceTimeModel.PostPartnerSelectedCallBack
    ) {
        // The DTO is sent as given; nothing is validated before the call.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .postPartnerSelect(partnerManageDatesVO),object :RxRequestCallBack<BaseVO<Any>>(mActivity!!){
            override fun onSuccess(httpResult: BaseVO<Any>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }
}
