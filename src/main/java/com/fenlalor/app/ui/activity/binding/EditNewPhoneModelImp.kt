/*
 * Sends the phone registration check and the phone change request through the Api service,
 * unwrapping each nullable result into the non-null callback types declared by EditNewPhoneModel.
 */
package com.fenlalor.app.ui.activity.binding

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class EditNewPhoneModelImp(activity: EditNewPhoneActivity) : BaseModule(activity), EditNewPhoneModel {
    override fun getLoginCheckRegister(phone: String, callback: EditNewPhoneModel.CheckRegisterCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .getLoginCheckRegister(phone),
                object : RxRequestCallBack<BaseVO<Boolean>>() {
                    override fun onSuccess(httpResult: BaseVO<Boolean>?) {
                        // The !! turns the nullable response into the non-null BaseVO the callback
                        // expects; a null response throws a NullPointerException here instead of
                        // reaching the callback.
                        callback.onComplete(httpResult!!)
                    }

                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                })
    }

    override fun postLoginChangePhone(oldPhone: String, phone: String, code: String, callback: EditNewPhoneModel.ChangePhoneCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
                .postLoginChangePhone(oldPhone, phone, code),
                object : RxRequestCallBack<BaseVO<Any>>() {
                    override fun onSuccess(httpResult: BaseVO<Any>?) {
                        callback.onComplete(httpResult!!)
                    }

                    // The same nullable-to-non-null unwrapping applies to the error message.
                    override fun OnError(error: String?) {
                        callback.onError(error!!)
                    }

                })
    }


}
