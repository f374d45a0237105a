/*
 * Connects the search fragment to ClubModelImp: loadActivities forwards the search parameters and
 * routes the callback by page number. Page 1 goes to the first-list methods and any other page to
 * the more-list methods, so the fragment's page value decides which handler runs. Code 200
 * delivers data, 401 calls show401, and a null response or any other code goes through onError.
 */
package com.fenlalor.community.ui.fragment.search.activite

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.culb.model.ClubModel
import com.fenlalor.culb.model.ClubModelImp
import app.search2.SearchActivityView
import io.swagger.client.SearchActiviteObjectVo
import io.swagger.client.base.BaseVO

class SearchActivitePresenter(view: SearchActiviteFragment) :
    BasePresenter<SearchActivityView>(view) {
    /**
     * This is created lazily on the first loadActivities call, using the constructor's view.
     */
    val mClubModelImp: ClubModelImp by lazy {
        ClubModelImp(view)//模型层
    }


    fun loadActivities(
        page: Int,
        pageSize: Int,
        status: String?,
        keyword: String?,
        region: String?,
        time: String?
    ) {
        // The model takes keyword, region, status, time in that order, which differs from
        // loadActivities's own parameter order.
        mClubModelImp.getCommunityActviteListMap(
            keyword,
            region,
            status,
            time,
            page,
            pageSize,
            object : ClubModel.ActiviteListMapCallBack {
                override fun onComplete(vo: BaseVO<SearchActiviteObjectVo>?) {
                    if (vo == null) {
                        // This reuses onError, so a null response ends in the same fail callback
                        // as a network error.
                        onError("服务器错误")
                    } else {
                        if (vo.code == 200) {
                            if (page == 1) {
                                view.onGetFirstList(vo.data)
                            } else {
                                view.onGetMoreList(vo.data)
                            }
                        } else if (vo.code == 401) {
                            // For 401 only show401 runs, and no list or fail method is called.
                            view.show401()
                        } else {
                            onError(vo.msg)
                        }
                    }
                }

                // The message is not used; only page picks which fail method the view gets.
                override fun onError(message: String?) {
                    if (page == 1) {
                        view.onGetFristListFail()
                    } else {
                        view.onGetMoreListFail()
                    }
                }
            })
    }
}
