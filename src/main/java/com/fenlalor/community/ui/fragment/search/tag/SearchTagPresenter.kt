/*
 * Passes tag search requests to CommunityTagModule and sends each reply back to SearchTagFragment
 * through its SearchTagView methods. The method is chosen by response code and by whether the
 * request was for page 1.
 */
package com.fenlalor.community.ui.fragment.search.tag

import com.fenlalor.app.base.BasePresenter
import io.swagger.client.SearchTagVo
import io.swagger.client.base.BaseVO
import community3.CommunityTagModule
import search.SearchTagView

class SearchTagPresenter(fragment: SearchTagFragment) : BasePresenter<SearchTagView>(fragment) {
    private val model: CommunityTagModule by lazy { CommunityTagModule(fragment) }
    fun loadTags(
        ketWord: String,
        page: Int,
        pageSize: Int,
        type: Int
    ) {
        model.searchTags(ketWord, page, pageSize, type, SearchTagCallback(page, this))
    }

    // The first page replaces the shown results, later pages are appended.
    class SearchTagCallback(
        private val page: Int,
        private val presenter: SearchTagPresenter
    ) : community3.SearchTagCallback {
        override fun onComplete(data: BaseVO<SearchTagVo>) {
            // Code 200 is success, and 401 goes to the view's show401. Any other code is handled
            // like a failed request through onError, which does not use the message.
            if (data.code == 200) {
                if (page == 1) {
                    presenter.view.hideSearchTag(data.data)
                } else {
                    presenter.view.showSearchTag(data.data)
                }
            } else if (data.code == 401) {
                presenter.view.show401()
            } else onError(data.msg)
        }

        /**
         * A failed page 1 closes the refresh and updates the empty view. A failed later page
         * undoes the page increment.
         */
        override fun onError(message: String?) {
            if (page == 1) {
                presenter.view.refreshSearchTags()
            } else {
                presenter.view.clearSearchTags()
            }
        }
    }
}
