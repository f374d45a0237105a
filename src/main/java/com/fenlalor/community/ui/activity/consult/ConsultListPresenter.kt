/*
 * Sends the list and header requests for ConsultListActivity to SpecialModule and routes each
 * response code to the matching SpecialView callback. Header results go to showSpecialList. List
 * results go through PageCallback, which chooses between the first-page and later-page handlers by
 * the page it was created for.
 */
package com.fenlalor.community.ui.activity.consult

import com.fenlalor.app.base.BasePresenter
import special.SpecialCallback
import special.SpecialDetailCallback
import special.SpecialModule
import special.SpecialView
import io.swagger.client.SpecialDetailVO
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

class ConsultListPresenter(activity: ConsultListActivity) : BasePresenter<SpecialView>(activity){

    /**
     * Created on the first request, using the activity passed to the constructor.
     */
    val model by lazy { SpecialModule(activity) }


    fun loadList(specialId: String, page: Int, pageSize: Int) {
        // PageCallback stores the requested page, so each response is routed by the page it
        // answers rather than by the activity's current counter.
        model.loadCommunityDetail(specialId, page, pageSize, PageCallback(page, this))
    }

    fun loadSpecialDetail(specialId: String) {
        model.loadSpecialDetail(specialId, object : SpecialCallback {
            override fun onComplete(info: BaseVO<CommunitySpecialVO>) {
                // Only code 200 shows data, and a null body there closes the screen. Any other
                // code is shown to the user as a message.
                when (info.code) {
                    200 -> {
                        view?.showSpecialList(info.data)
                    }
                    else -> onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }


    class PageCallback(private val page: Int,
                       private val presenter: ConsultListPresenter?)
        : SpecialDetailCallback {

        override fun onComplete(info: BaseVO<SpecialDetailVO>) {
            when (info.code) {
                200 -> {
                    if (page == 1) {
                        presenter?.view?.showSpecialDetail(info.data)
                    } else {
                        presenter?.view?.showSpecialDetailRefresh(info.data)
                    }
                }
                401 -> {
                    presenter?.view?.show401()
                }
                else -> {
                    // Any code other than 200 or 401 is handled as an error, using the server's
                    // message.
                    onError(info.msg)
                }
            }
        }

        override fun onError(error: String) {
            // A failed first page only hides loading and leaves the list as it was. A failed later
            // page makes the activity decrement its page counter, so the next load-more asks for
            // the same page again.
            if (page == 1) {
                presenter?.view?.hideLoading()
            } else {
                presenter?.view?.onLoadMoreFailed()
            }
        }
    }
}
