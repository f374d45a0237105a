/*
 * Fetches activity types through ClubModelImp and passes the result to ActivitePageView. Code 200
 * delivers the list and 401 calls show401. A null response or any other code shows a message and
 * falls back to initTabs.
 */
package com.fenlalor.community.ui.fragment.activitepage

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp

import io.swagger.client.ActiviteType
import io.swagger.client.base.BaseVO

import contract.ActivitePageView

class ActivitePagePresenter(fragment: ActivitePageFragment) : BasePresenter<ActivitePageView>(fragment) {
    val mClubModel: ClubModelImp by lazy {
        ClubModelImp(fragment)
    }

    fun loadActiviteTypes() {
        mClubModel.getCommunityActiviteType(object : ClubModel.ActiviteTypeCallBack {
            override fun onComplete(vo: BaseVO<List<ActiviteType>>?) {
                if (vo == null)
                    onError("服务器错误 , 请联系王小明 微信号：example_wx")
                else if (vo.code == 200) view.onActivitesLoaded(vo.data)
                else if (vo.code == 401) this@ActivitePagePresenter.view.show401()
                else {
                    onError(vo.msg)
                }
            }

            // Shows the message only when one is given, but always builds the fallback tabs, so a
            // failed load still leaves a usable pager.
            override fun onError(s: String?) {
                s?.let { view.showMessage(it) }
                view.initTabs()

            }

        })
    }
}
