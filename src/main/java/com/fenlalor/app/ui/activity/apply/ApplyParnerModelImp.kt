/*
 * Sends three partner-application requests through the Api service: submit an application, read
 * the current one and list partner types. Each request is registered with BaseModule's
 * addActSubscribe. The result from RxRequestCallBack's onSuccess goes to the matching callback's
 * onComplete, and the OnError string goes to onError, with the BaseVO wrapper passed on as it is.
 */
package com.fenlalor.app.ui.activity.apply

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserApplyPartnerReqVO
import io.swagger.client.UserApplyPartnerVO
import io.swagger.client.base.BaseVO

class ApplyParnerModelImp(var activity:BaseActivity<*, *>) :BaseModule(activity),ApplyParnerModel {

    override  fun postUserApplyPartner(body: UserApplyPartnerReqVO, callBack: ApplyParnerModel.UserApplyPartnerCallBack ){
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postUserApplyPartner(body),
                object : RxRequestCallBack<BaseVO<Any>>(mActivity){
                    override fun OnError(error: String) {
                        callBack.onError(error)
                    }

                    // The payload type is Any, so the caller gets only the wrapper without a typed
                    // body.
                    override fun onSuccess(httpResult: BaseVO<Any>?) {
                        callBack.onComplete(httpResult)
                    }

                })
    }

    override fun getUserApplyPartner(callBack: ApplyParnerModel.GetUserApplyPartnerCallBack ) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserApplyPartner(),
                object : RxRequestCallBack<BaseVO<UserApplyPartnerVO>>(mActivity){
                    override fun onSuccess(httpResult: BaseVO<UserApplyPartnerVO>?) {
                        callBack.onComplete(httpResult)
                    }

                    override fun OnError(error: String?) {
                        callBack.onError(error)
                    }

                })
    }

    override fun getParentType(callback: ApplyParnerModel.PartnerTypeCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getParentType(),
                object : RxRequestCallBack<BaseVO<List<MyPartnerService>>>(){
                    override fun onSuccess(httpResult: BaseVO<List<MyPartnerService>>?) {
                        // If onSuccess gets a null result, the !! throws NullPointerException
                        // before onComplete is reached.
                        callback.onComplete(httpResult!!)
                    }

                    override fun OnError(error: String?) {
                        // A null error string likewise throws at the !! rather than reaching
                        // onError.
                        callback.onError(error!!)
                    }

                })
    }
}
