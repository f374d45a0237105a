/*
 * Wraps two partner-service network calls for the certification screen and turns each outcome into
 * a CertificationModel.UserApplyStateCallBack call. Each method builds its request from the Api
 * service obtained through HttpUtils, then hands that request and a RxRequestCallBack to
 * addActSubscribe from BaseModule. Errors are routed to onError and replies to onComplete.
 */
package com.fenlalor.culb.real_name

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserApplyPartnerStateVO
import io.swagger.client.base.BaseVO

class CertificationModelImp constructor(activity: CertificationActivity) : BaseModule(activity), CertificationModel {
    /**
     * The type argument goes both into the request and back into onComplete, so the caller learns
     * which service it asked for.
     */
    override fun getPartnerOpenService(type:Int,call: CertificationModel.UserApplyStateCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getPartnerOpenService(type),
            object : RxRequestCallBack<BaseVO<Any>>() {

                override fun OnError(error: String?) {
                    call.onError(error!!)
                }

                override fun onSuccess(vo: BaseVO<Any>?) {
                    call.onComplete(vo!!,type)

                }

            })
    }
    override fun getUserApplyState(call: CertificationModel.UserApplyStateCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getUserApplyState(),
            object : RxRequestCallBack<BaseVO<UserApplyPartnerStateVO>>() {

                override fun OnError(error: String?) {
                    call.onError(error!!)
                }

                override fun onSuccess(vo: BaseVO<UserApplyPartnerStateVO>?) {
                    call.onComplete(vo!!)
                }

            })
    }
}
