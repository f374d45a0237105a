/*
 * Requests one page of followed users through the Api service and relays either the response or
 * the error message to the caller's callback.
 */
package com.fenlalor.app.ui.activity.attent

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

class AttentListModelImp(activity: AttentListActivity) : BaseModule(activity), AttentListModel {
    override fun getUserFollowUser(page: Int, size: Int, callBack: AttentListModel.AttentListModelCallBack) {
        // The request is handed to addActSubscribe from BaseModule rather than being subscribed
        // directly.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserFollowUser(page, size),
                object : RxRequestCallBack<BaseVO<List<FollowUserVO>>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<List<FollowUserVO>>) {
                        callBack.onComplete(httpResult)
                    }

                    // OnError keeps the capitalised name that RxRequestCallBack declares, and it
                    // is the failure hook.
                    override fun OnError(error: String) {
                        callBack.onError(error)
                    }

                })
    }
}
