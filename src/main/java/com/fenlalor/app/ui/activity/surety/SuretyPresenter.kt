/*
 * Fetches the user's info and the fee configuration through SuretyModule and hands the results to
 * the view. Each callback's onComplete checks the response code and either passes the data on or
 * falls through to its own onError.
 */
package com.fenlalor.app.ui.activity.surety

import com.fenlalor.app.base.BasePresenter

import app.surety.EnsureFeeConfigCallback
import app.surety.SuretyModule
import app.surety.UserInfoView

import app.mine.UserInfoCallback

import io.swagger.client.EnsureFeeConfigVo
import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class SuretyPresenter(view: SuretyActivity) : BasePresenter<UserInfoView>(view) {
    val model by lazy { SuretyModule(view) }

    /**
     * 获取用户信息
     * */
    fun getUserInfo() {
        model.getUserInfo(object : UserInfoCallback {
            override fun onComplete(info: BaseVO<UserVO>) {
                // Code 200 passes the data on and 401 calls show401. Any other code reuses onError
                // with the server message, so the view gets onGetUserInfoFail and that message.
                if (info.code == 200) {
                    view.onGetUserInfoSuc(info.data)
                } else if (info.code == 401) {
                    view.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view.onGetUserInfoFail()
                view.showMessage(error)
            }
        })
    }

    /**
     * 加载保证金配置
     * */
    fun loadFeeConfig() {
        model.getEnsureFeeConfig(object : EnsureFeeConfigCallback {
            override fun onComplete(info: BaseVO<EnsureFeeConfigVo>) {
                // Unlike the user info request, there is no 401 case here; every non-200 code just
                // shows the message.
                if (info.code == 200) {
                    view?.showEnsureFeeConfig(info.data)
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
