/*
 * Screen callbacks for the fans list. First and later pages report separately, and follow add and
 * delete successes carry the list position of the affected row.
 */
package com.fenlalor.app.ui.activity.fans

import com.fenlalor.app.base.BaseView
import io.swagger.client.FollowUserVO

interface FansListView : BaseView {
    fun onFansListFirstSuc(data: List<FollowUserVO>)
    fun onFansListMoreSuc(data: List<FollowUserVO>)
    fun onFansListFirstFail()
    fun onFansListMoreFail()
    fun onPostUserFollowUserSuc(position: Int)
    fun onPostUserFollowUserFail()
    fun onDeleteUserFollowUserSuc(position: Int)
    fun onDeleteUserFollowUserFail()
}
