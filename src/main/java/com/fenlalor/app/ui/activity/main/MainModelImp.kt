/*
 * Implements MainModel by repeating one pattern four times. Each method gets the Api service from
 * the HttpUtils singleton, takes the request for the matching endpoint and registers it through
 * addActSubscribe. It pairs the request with an RxRequestCallBack that forwards the envelope to
 * onComplete or the message to onError. No result is inspected or changed here, and the class
 * declares no fields of its own.
 */
package com.fenlalor.app.ui.activity.main

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.VoucherPackVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.ConfigVO
import io.swagger.client.base.BaseVO

class MainModelImp(view: BaseActivity<*, *>) : BaseModule(view), MainModel {


    /**
     * Only this request passes mActivity to RxRequestCallBack; the other three requests use its
     * no-argument constructor.
     */
    override fun getTencentCloudImUserSig(callback: MainModel.UserSigCallBack) {

        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getTencentCloudImUserSig(),
                object : RxRequestCallBack<BaseVO<String>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<String>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

    /**
     * Whatever BaseVO arrives is forwarded unchanged, because onSuccess does not look at its
     * contents.
     */
    override fun getVoucherPack(callback: MainModel.VoucherPackCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getVoucherPack(),
                object : RxRequestCallBack<BaseVO<VoucherPackVO>>() {
                    override fun onSuccess(httpResult: BaseVO<VoucherPackVO>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

    override fun getAppConfig(callback: MainModel.AppConfigCallBack) {

        // getAppConfig is served by the Api's getCommonConfig endpoint, so the method name and the
        // endpoint name differ.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getCommonConfig(),
                object : RxRequestCallBack<BaseVO<ConfigVO>>() {
                    override fun onSuccess(httpResult: BaseVO<ConfigVO>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

    /**
     * Calls the Api method of the same name, which yields MyPartnerService entries for
     * PartnerTypeCallBack.
     */
    override fun getParentType(callback: MainModel.PartnerTypeCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getParentType(),
                object : RxRequestCallBack<BaseVO<List<MyPartnerService>>>() {
                    override fun onSuccess(httpResult: BaseVO<List<MyPartnerService>>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

}
