/*
 * Sends the ReopenBody through Api's postOrderAddRopen and passes the result to the caller's
 * CallBack. The subscription is registered through BaseModule's addActSubscribe with the activity
 * given to the constructor.
 */
package com.fenlalor.culb.signdetail

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.ReopenBody
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class SignActiviteDetailsModelImp(activity: BaseActivity<*, *>) :BaseModule(activity), SignActiviteDetailsModel {

    override fun postOrderAddRopen(body: ReopenBody, callbakc: SignActiviteDetailsModel.CallBack) {
        // Both branches use !!, so a null response body or a null error message throws before the
        // callback is reached.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postOrderAddRopen(body), object : RxRequestCallBack<BaseVO<Any>>() {
            override fun onSuccess(vo: BaseVO<Any>?) {
                callbakc.onComplete(vo!!)
            }
            override fun OnError(s: String?) {
                callbakc.onErrpr(s!!)
            }
        })
    }
}
