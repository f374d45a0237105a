/*
 * Fetches user info from the Api service and hands the response wrapper or the error text to the
 * caller's callback.
 */
package com.fenlalor.app.ui.fragment.mine

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class MineModelImp(fragment: MineFragment) : BaseModule(fragment), MineModel {

    override fun getUserInfo(callback: MineModel.UserInfoCallBack) {
        // The request is registered through addFragSubscribe from BaseModule, and the callback is
        // built with the fragment's context.
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserInfo(), object : RxRequestCallBack<BaseVO<UserVO>>(mFragment.context) {

            // Passes the whole BaseVO wrapper through, so callers unwrap the UserVO themselves.
            override fun onSuccess(httpResult: BaseVO<UserVO>) {
                callback.onComplete(httpResult)
            }

            // The message given to this override goes straight to callback.onError.
            override fun OnError(error: String) {
                callback.onError(error)

            }
        })

    }

}
