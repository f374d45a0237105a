/*
 * Sends a block request for one user through a lazily created block model and reports the result
 * to the status view. Code 200 calls showContentState, and anything else goes through onError to
 * showEmptyState plus the message.
 */
package com.fenlalor.app.ui.activity.operation

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.BlackModel
import com.fenlalor.app.model.BlackModelImp
import io.swagger.client.base.BaseVO
import app.common.status.StatusView

class ChatOperationPresenter(activity: ChatOperationActivity) : BasePresenter<StatusView>(activity) {
    private val model by lazy { BlackModelImp(activity) }

    fun getBlackModel(): BlackModelImp {
        return model
    }

    fun addUserToBlackList(userid: String) {
        getBlackModel().userAddBlackList(userid, object : BlackModel.AddDeleteCallBack {
            override fun onComplete(info: BaseVO<Any>) {
                // Non-200 replies reuse onError, so they reach the view the same way as failures.
                if (info.code == 200) {
                    getView()?.showContentState()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                getView()?.showEmptyState()
                getView()?.showMessage(error)
            }
        })
    }
}
