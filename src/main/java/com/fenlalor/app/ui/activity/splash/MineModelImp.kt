/*
 * Requests the current user's info for the splash screen through the Api service from the
 * HttpUtils singleton, subscribed via addActSubscribe, and relays either outcome to the
 * MineModel.UserInfoCallBack supplied by the caller.
 */
package com.fenlalor.app.ui.activity.splash

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.mine.MineModel
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

/**
 * @描述 SplashActivity model
 */
class MineModelImp(fragment: SplashActivity) : BaseModule(fragment), MineModel {
    override fun getUserInfo(callback: MineModel.UserInfoCallBack) {
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
            object : RxRequestCallBack<BaseVO<UserVO>>() {
                override fun onSuccess(httpResult: BaseVO<UserVO>) {
                    // Forwards the whole BaseVO wrapper; the receiver unwraps the UserVO.
                    callback.onComplete(httpResult)
                }

                override fun OnError(error: String) {
                    callback.onError(error)
                }

            })
    }

}
