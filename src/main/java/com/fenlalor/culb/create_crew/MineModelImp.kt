/*
 * Loads the logged-in user's info through Api.getUserInfo and registers the request with the
 * activity through addActSubscribe from BaseModule. The raw BaseVO is forwarded to the
 * UserInfoCallback unchanged.
 */
package com.fenlalor.culb.create_crew

import app.mine.UserInfoCallback
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class MineModelImp(activity: BaseActivity<*, *>) : BaseModule(activity) {

    /**
     *  获取当前登录用户信息
     */
    fun getUserInfo(callback: UserInfoCallback) {
        addActSubscribe(
                HttpUtils.getInstance().getService(Api::class.java)
                        .getUserInfo(),
                object : RxRequestCallBack<BaseVO<UserVO>>() {
                    // Response codes are not checked here, so a 401 or other error code still
                    // arrives through onComplete, and the caller checks it.
                    override fun onSuccess(httpResult: BaseVO<UserVO>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

}
