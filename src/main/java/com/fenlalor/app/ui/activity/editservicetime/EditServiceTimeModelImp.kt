/*
 * Implements EditServiceTimeModel on top of the HTTP Api service. Each method takes the shared
 * service from HttpUtils and builds the request. It wraps the call in an RxRequestCallBack created
 * with the activity and passes both to BaseModule's addActSubscribe. A success forwards the whole
 * BaseVO unchanged, and a failure forwards the error string.
 */
package com.fenlalor.app.ui.activity.editservicetime

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.PartnerManageDatesVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

class EditServiceTimeModelImp(activity: EditServiceTimeActivity) : BaseModule(activity), EditServiceTimeModel {

    override fun getPartnerSelected(callback: EditServiceTimeModel.GetPartnerSelectedCallBack) {
        // The response is handed on without inspection, so any status check inside BaseVO is left
        // to the callback's owner.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerSelected(), object : RxRequestCallBack<BaseVO<List<PartnerManageVO>>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<List<PartnerManageVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }

    override fun postPartnerSelect(partnerManageDatesVO: PartnerManageDatesVO, callback: EditServiceTimeModel.PostPartnerSelectedCallBack) {
        // This follows the same pattern as the load. The body is typed Any, so nothing typed is
        // read from it here.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postPartnerSelect(partnerManageDatesVO), object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<Any>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }


}
