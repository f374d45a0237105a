/*
 * Fetches user info for the certification screen through the Api service and forwards the raw
 * BaseVO to a UserInfoCallback without checking its code.
 */
package com.fenlalor.culb.real_name

import app.mine.UserInfoCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class MineModelImp constructor(activity: CertificationActivity) :
    BaseModule(activity) {

    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getUserInfo(),
            object : RxRequestCallBack<BaseVO<UserVO>>() {
                // Unlike CertificationModelImp, the error and reply parameters here are non-null,
                // so they are passed on without a !! check, and judging the code is left to the
                // caller.
                override fun OnError(error: String) {
                    callback.onError(error)
                }

                override fun onSuccess(httpResult: BaseVO<UserVO>) {
                    callback.onComplete(httpResult)
                }

            })
    }


}
