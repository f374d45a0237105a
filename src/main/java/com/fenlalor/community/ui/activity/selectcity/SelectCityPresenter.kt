/*
 * Fetches the region list through ClubModelImp and hands the result to ClubSelectCityView: code
 * 200 goes to onGetSuc, 401 goes to show401, and any other code falls through to onError.
 */
package com.fenlalor.community.ui.activity.selectcity

import club.ClubSelectCityView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import io.swagger.client.base.BaseVO

class SelectCityPresenter(activity: SelectCityActivity) : BasePresenter<ClubSelectCityView>(activity) {
    val mClubModel by lazy {
        ClubModelImp(activity)
    }

    fun getCommunityregion() {
        mClubModel.getCommunityregion(object : ClubModel.ActiviteRegionCallBack {
            override fun onComplete(info: BaseVO<List<String>>) {
                if (info.code == 200) {
                    getView()?.onGetSuc(info.data)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    // Other codes reuse onError, so the server's message is shown to the user as
                    // text.
                    onError(info.msg)
                }

            }

            override fun onError(error: String) {
                getView().showMessage(error)
                getView().onGetFail()
            }
        })
    }

}
