/*
 * Relays community tag searches and the hot-search list from SearchCommunityModel to the attached
 * SearchCommunityView. Each request hands the model a callback. When the reply arrives, code 200
 * sends the data to the view, 401 calls show401, and any other code is passed to that same
 * callback's onError. The view is fetched with getView() only when the reply arrives, and every
 * call on it uses a safe call, so a null view turns the reply into a no-op.
 */
package com.fenlalor.community.ui.activity.search

import com.fenlalor.app.base.BasePresenter
import io.swagger.client.CommunityHotSearchVO
import io.swagger.client.CommunityTagVO
import io.swagger.client.base.BaseVO
import searchcommunity.HotSearchCallback
import searchcommunity.SearchCommunityModel
import contract.SearchCommunityView
import searchcommunity.SearchTagCallback

class SearchCommunityPresenter(activity: SearchCommunityActivity) : BasePresenter<SearchCommunityView>(activity) {
    /**
     * Built on first use from the activity passed to the constructor.
     */
    val mSearchCommunityModel by lazy {
        SearchCommunityModel(activity)
    }

    fun searchCommunity(page: Int, pageSize: Int, type: Int, keyword: String?) {
        // Each call gets a new TagCallback that holds this page number, so overlapping requests
        // each report against their own page.
        mSearchCommunityModel.searchCommunity(page, pageSize, type, keyword, TagCallback(page, this))
    }

    /**
     * Keeps the requested page so a reply on page 1 replaces the tag list and any later page
     * appends to it. A failure on any page goes to the view's onError.
     */
    class TagCallback(private val page: Int, private val presenter: SearchCommunityPresenter) : SearchTagCallback {
        override fun onComplete(info: BaseVO<List<CommunityTagVO>>) {
            if (info.code == 200) {
                if (page == 1) {
                    presenter.getView()?.onTagSuc(info.data)
                } else {
                    presenter.getView()?.onTagRefresh(info.data)
                }
            } else if (info.code == 401) {
                presenter.getView()?.show401()
            } else {
                // Codes other than 200 and 401 reuse the failure path, so the message text is
                // dropped and the view gets the same call as for a transport error.
                onError(info.msg)
            }
        }

        override fun onError(error: String) {
            if (page == 1) {
                presenter.getView()?.onError()
            } else {
                presenter.getView()?.onError()
            }

        }
    }

    fun loadHotSearch() {
        mSearchCommunityModel.hotSearch(object : HotSearchCallback {
            override fun onComplete(info: BaseVO<List<CommunityHotSearchVO>>) {
                if (info.code == 200) {
                    getView()?.onHotSearchSuc(info.data)
                } else if (info.code == 401) {
                    getView()?.show401()
                } else {
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
               // Any failure, including a reply with an unexpected code, hides the hot-search
               // section instead of showing an error.
               getView()?.hideHotLayout()
            }

        })
    }

}
