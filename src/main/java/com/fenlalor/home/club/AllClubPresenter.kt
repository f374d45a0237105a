/*
 * Connects AllClubActivity or SearchClubActivity to an AllClubModelImp built on that same
 * activity. Each getAllClub forwards to the model and turns its callback into view calls. Code 200
 * gives a success, 401 gives show401, and any other code goes the same way as a network failure.
 * page == 1 is the only thing that tells a first-page result from a load more, so callers must
 * restart at 1 on refresh.
 */
package com.fenlalor.home.club

import com.fenlalor.app.base.BasePresenter
import io.swagger.client.CommunityClubVO
import io.swagger.client.base.BaseVO

class AllClubPresenter : BasePresenter<AllClubView> {
    /**
     * Assigned in both constructors, so it is set before any getAllClub call.
     */
    private lateinit var model: AllClubModel

    constructor(activity: AllClubActivity) : super(activity) {
        this.model = AllClubModelImp(activity)
    }

    constructor(activity: SearchClubActivity) : super(activity) {
        this.model = AllClubModelImp(activity)
    }

    fun getAllClub(params: HashMap<String, String>?, page: Int, size: Int) {
        model.getAllClub(params, page, size, object : AllClubModel.AllClubCallBack {
            override fun onComplete(info: BaseVO<MutableList<CommunityClubVO>>) {
                if (info.code == 200) {
                    // For example, page 1 goes to onFirstListSuc, and page 3 goes to
                    // onMoreListSuc.
                    if (page == 1) {
                        view?.onFirstListSuc(info.data)
                    } else {
                        view?.onMoreListSuc(info.data)
                    }
                } else if (info.code == 401) {
                    view?.show401()
                } else {
                    // Routes through this callback's own onError, so a server-side failure updates
                    // the view exactly like a transport error, and msg is not shown.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                if (page == 1) {
                    view?.onFirstListFail()
                } else {
                    view?.onMoreListFail()
                }
            }
        })
    }

    /**
     * With named defaults, the list screen can pass only region and the search screen only
     * keyword. The model receives them as region first, then keyword.
     */
    fun getAllClub(page: Int, size: Int, keyword: String? = null, region: String? = null) {
        // Without a keyword or region the list comes back unfiltered.
        model.getAllClub(region, keyword, page, size, object : AllClubModel.AllClubCallBack {
            override fun onComplete(info: BaseVO<MutableList<CommunityClubVO>>) {
                if (info.code == 200) {
                    if (page == 1) {
                        view?.onFirstListSuc(info.data)
                    } else {
                        view?.onMoreListSuc(info.data)
                    }
                } else if (info.code == 401) {
                    view?.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                if (page == 1) {
                    view?.onFirstListFail()
                } else {
                    view?.onMoreListFail()
                }
            }
        })
    }

}
