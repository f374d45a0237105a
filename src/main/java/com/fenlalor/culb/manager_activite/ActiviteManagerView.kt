/*
 * Callbacks the presenter uses to report list pages, page failures and a successful cancel back to
 * the activity screen.
 */
package com.fenlalor.culb.manager_activite

import com.fenlalor.app.base.BaseView
import io.swagger.client.CommunityActivityVO

interface ActiviteManagerView :BaseView{

    fun cancleActiviteSuc(position: Int)
    fun onGetMoreListFail()
    fun onGetMoreListSuc(info: List<CommunityActivityVO>)
    fun onGetFristListFail()
    fun onGetFristListSuc(info: List<CommunityActivityVO>)

}
