/*
 * Runs a community search through CommunitySearchModule and routes the result to the fragment's
 * view by page number. Page 1 results go to onGetMoreCommunity, which replaces the list, and later
 * pages go to onGetFirstCommunity, which appends to it.
 */
package com.fenlalor.community.ui.fragment.search.community

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.SearchCommunityObjectVo
import io.swagger.client.base.BaseVO

import app.community.CommunitySearchCallback
import app.community.CommunitySearchModule
import app.community.CommunitySearchView

class SearchCommunityPresenter(fragment: SearchCommunityFragment)  : BasePresenter<CommunitySearchView>(fragment) {

    private val searchModel : CommunitySearchModule by lazy {
        CommunitySearchModule(fragment)
    }


    fun search(keyWord:String,page:Int,pageSize:Int) {
        searchModel.searchCommunity(keyWord,page,pageSize,SearchResultCallback(page,this))
    }

    class SearchResultCallback(private val page:Int,
        private val presenter:SearchCommunityPresenter
    ): CommunitySearchCallback {

        /**
         * An error stops the animation that started the request: the refresh for page 1, the
         * load-more for any later page.
         */
        override fun onError(error: String) {
            if (page == 1)
                presenter.view?.hideLoading()
            else
                presenter.view?.onSearchEmpty()
        }

        override fun onComplete(searchObject: BaseVO<SearchCommunityObjectVo>) {

            // Code 200 delivers the data and 401 goes to show401. Any other code is handled like
            // an error, using the response message.
            if (searchObject.code == 200) {

                if (page == 1) {
                    presenter.view?.onGetMoreCommunity(searchObject.getData())
                } else {
                    presenter.view?.onGetFirstCommunity(searchObject.getData())
                }

            } else if (searchObject.code == 401) {
                presenter.view?.show401()
            } else {
                onError(searchObject.getMsg())
            }
        }

    }

}
