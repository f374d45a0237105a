/*
 * Declares the data contract for fetching one page of followed users, delivered asynchronously
 * through a two-method callback.
 */
package com.fenlalor.app.ui.activity.attent

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

interface AttentListModel {
    interface AttentListModelCallBack {
        fun onComplete(data: BaseVO<List<FollowUserVO>>)
        fun onError(error: String)
    }

    fun getUserFollowUser(page: Int, size: Int, callBack: AttentListModelCallBack)
}
