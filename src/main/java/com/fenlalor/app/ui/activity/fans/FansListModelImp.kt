/*
 * Requests one page of the user's fans from the Api service and forwards either the response or
 * the error string to the callback.
 */
package com.fenlalor.app.ui.activity.fans

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

class FansListModelImp(activity: FansListActivity) : BaseModule(activity), FansListModel {

    override fun getUserFansList(page: Int, size: Int, callback: FansListModel.FansListCallBack) {

        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getUserFansList(page, size),
            object : RxRequestCallBack<BaseVO<List<FollowUserVO>>>() {
            override fun onSuccess(httpResult: BaseVO<List<FollowUserVO>>) {
                callback.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callback.onError(error)
            }

        })
    }
}
