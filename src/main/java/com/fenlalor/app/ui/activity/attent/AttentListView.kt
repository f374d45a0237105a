/*
 * UI callbacks for a followed-users screen: first-page and load-more results are reported
 * separately, and follow or unfollow success carries a position.
 */
package com.fenlalor.app.ui.activity.attent

import com.fenlalor.app.base.BaseView

import io.swagger.client.FollowUserVO

interface AttentListView : BaseView {
    fun onAttentListFirstFail()
    fun onAttentListFirstSuc(data: List<FollowUserVO>)
    fun onAttentListMoreFail()
    fun onAttentListMoreSuc(data: List<FollowUserVO>)
    fun onPostUserFollowUserFail()
    fun onPostUserFollowUserSuc(position : Int)
    fun onDeleteUserFollowUserFail()
    fun onDeleteUserFollowUserSuc(position : Int)
}
