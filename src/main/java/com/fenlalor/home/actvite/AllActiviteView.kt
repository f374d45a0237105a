/*
 * Callbacks the presenter reports to: the Frist methods cover page 1, the More methods cover later
 * pages, and follow results carry the user id.
 */
package com.fenlalor.home.actvite

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityActivityVO

interface AllActiviteView : BaseView {

    fun onGetFristListSuc(list: List<CommunityActivityVO>)
    fun onGetFristListFail()

    fun onGetMoreListSuc(list: List<CommunityActivityVO>)
    fun onGetMoreListFail()

    fun onPostUserFollowUserSuc(followedUserId: Int)
    fun onPostUserFollowUserFail()
    fun onDeleteUserFollowUserSuc(followedUserId: Int)
    fun onDeleteUserFollowUserFail()
}
