/*
 * Contract for fetching one page of the user's fans, delivered through FansListCallBack.
 */
package com.fenlalor.app.ui.activity.fans

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

interface FansListModel {

    interface FansListCallBack{
        fun onComplete(data: BaseVO<List<FollowUserVO>>)
        fun onError(error: String)
    }

    fun getUserFansList(page: Int, size: Int, callback: FansListCallBack)
}
