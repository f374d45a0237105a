/*
 * Fetches the current user's info through the Api service and passes the outcome to a
 * MineModel.UserInfoCallBack. The constructor takes a VerifyCodeActivity but casts it to
 * BaseActivity so BaseModule can take it, and the request is registered through BaseModule's
 * addActSubscribe.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.account.view.VerifyCodeActivity
import com.fenlalor.app.ui.fragment.mine.MineModel
import com.fenlalor.net.HttpUtils

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

import com.fenlalor.net.utils.RxRequestCallBack

class MineModelImp(fragment: VerifyCodeActivity) :BaseModule(fragment as BaseActivity<*, *>), MineModel {

    override fun getUserInfo(callback: MineModel. UserInfoCallBack) {
        // On success the whole BaseVO wrapper goes to onComplete without being unpacked, and on
        // failure only the error string goes to onError.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserInfo(),
                object : RxRequestCallBack<BaseVO<UserVO>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<UserVO>) {
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }

}
