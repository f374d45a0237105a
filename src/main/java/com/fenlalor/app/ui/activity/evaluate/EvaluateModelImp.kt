/*
 * Fetches one page of partner evaluations from the Api service and relays the result to the
 * caller's callback. The request is handed to addActSubscribe and observed by an RxRequestCallBack
 * built with the activity.
 */
package com.fenlalor.app.ui.activity.evaluate

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

class EvaluateModelImp(activity: EvaluateActivity) : BaseModule(activity), EvaluateModel {

    override fun getPartnerEvaluate(id: Int, sort: Int, page: Int, size: Int, callBack: EvaluateModel.PartnerEvaluateCallBack) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerEvaluate(id, sort, page, size),
            object : RxRequestCallBack<BaseVO<List<PartnerEvaluateVO>>>(mActivity) {
            override fun onSuccess(httpResult: BaseVO<List<PartnerEvaluateVO>>?) {
                // The parameter is nullable here, so !! narrows it to the non-null BaseVO the
                // callback expects. A null value would throw at this point.
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                // The error string is narrowed the same way before it is forwarded.
                callBack.onError(error!!)
            }
        })
    }

}
