/*
 * Implements SettingModel by sending postLoginCancleLation through the Api service and relaying
 * the response or error text unchanged to the callback.
 */
package com.fenlalor.app.ui.activity.setting

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class SettingModelImp(view: SettingActivity):BaseModule(view),SettingModel {
    override fun postLoginCancleLation(callback: SettingModel.LoginCanclLactionCallBack) {
        // Unlike the other model implementations shown, this RxRequestCallBack is created without
        // the activity argument.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .postLoginCancleLation(), object : RxRequestCallBack<BaseVO<Any>>(){
            override fun onSuccess(httpResult: BaseVO<Any>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }
        })
    }
}
