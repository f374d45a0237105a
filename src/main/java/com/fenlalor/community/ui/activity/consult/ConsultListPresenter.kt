package com.fenlalor.community.ui.activity.consult

import com.fenlalor.app.base.BasePresenter
import selrovex.SelroVexCallback
import selrovex.SelroVexDetailCallback
import selrovex.SelroVexModule
import selrovex.SelroVexView
import io.swagger.client.SelroVexDetailVO
import io.swagger.client.SelroVexVO
import io.swagger.client.base.BaseVO

class ConsultListPresenter(activity: ConsultListActivity) : BasePresenter<SelroVexView>(activity){

    val model by lazy { SelroVexModule(activity) }


    fun loadList(specialId: String, page: Int, pageSize: Int) {
        // The callback keeps the page it was requested with, so the reply is routed by that page,
        // not by the activity's current one.
        model.loadCommunityDetail(specialId, page, pageSize, PageCallback(page, this))
    }

    fun loadSpecialDetail(specialId: String) {
        model.loadSelroVexDetail(specialId, object : SelroVexCallback {
            override fun onComplete(info: BaseVO<SelroVexVO>) {
                // Only 200 shows the special; every other code, 401 included, shows the server
                // message.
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
        : SelroVexDetailCallback {

        override fun onComplete(info: BaseVO<SelroVexDetailVO>) {
            when (info.code) {
                200 -> {
                    // Page 1 replaces the list; any later page appends.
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
                    // Codes other than 200 and 401 take the error path, so a failed load-more also
                    // rolls its page back.
                    onError(info.msg)
                }
            }
        }

        override fun onError(error: String) {
            // A failed first page needs no rollback, since the page stays at 1.
            if (page == 1) {
                presenter?.view?.hideLoading()
            } else {
                presenter?.view?.showLoading11()
            }
        }
    }
}
