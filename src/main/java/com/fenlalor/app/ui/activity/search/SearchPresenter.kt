/*
 * Fetches recommended users and keyword search results through SearchModule and routes each
 * response to the attached SearchView. Each callback checks the response code: 200 delivers the
 * data, 401 calls show401, and any other code goes to the callback's own onError with the server
 * message. Every view call uses the nullable view, so responses that arrive after the view is gone
 * are dropped.
 */
package com.fenlalor.app.ui.activity.search

import app.search.SearchModule
import app.search.SearchView
import app.search.UserListCallback

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.UserVO
import io.swagger.client.base.BaseVO

class SearchPresenter(activity: SearchActivity) : BasePresenter<SearchView>(activity) {
    /**
     * Built on first use, with the activity passed to the constructor.
     */
    private val model by lazy { SearchModule(activity) }

    fun loadUsers() {

        model.loadPartnerRecommend(object :UserListCallback{
            override fun onComplete(result: BaseVO<List<UserVO>>) {
                result.let {
                    if (it.code==200){
                        val records: List<UserVO> = it.data
                        view?.showRecommendUsers(records)
                    }else if (it.code==401){
                        view?.show401()
                    }else onError(it.msg)
                }
            }

            // Failure reports the message and stops the recommendation loading indicator; the
            // success path here does not stop it.
            override fun onError(message: String) {
                view?.showMessage(message)
                view?.hideRecommendLoading()
            }
        })
    }

    fun searchUsers(keyword: String, page: Int, size: Int) {
        model.searchUsers(keyword, page, size, 4, object :UserListCallback{
            override fun onComplete(result: BaseVO<List<UserVO>>) {
                result.let {
                    if (it.code==200){
                        val records: List<UserVO> = it.data
                        // Page 1 replaces the results. Later pages are appended.
                        if (page == 1) {
                            view?.showSearchUsers(records)
                        } else {
                            view?.appendSearchUsers(records)
                        }
                    }else if (it.code==401){
                        view?.show401()
                    }else onError(it.msg)
                }
            }

            override fun onError(message: String) {
                // A failed first page shows the empty state, while a failed later page only stops
                // the loading indicator, so the results already shown stay.
                if (page == 1) {
                    view?.showSearchEmpty()
                } else {
                    view?.hideSearchLoading()
                }
                view?.showMessage(message)
            }
        })
    }

}
