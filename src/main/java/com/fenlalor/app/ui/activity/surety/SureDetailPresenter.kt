/*
 * Fetches one page of entries through EnsurePriceListModule and routes the result by page number.
 * Page 1 goes to the refresh handlers and any other page to the load-more handlers. A non-200
 * response takes the same path as an error.
 */
package com.fenlalor.app.ui.activity.surety

import com.fenlalor.app.base.BasePresenter

import app.surety.EnsurePriceListCallback
import app.surety.EnsurePriceListModule
import app.surety.EnsurePriceView

import io.swagger.client.EnsurePriceVO
import io.swagger.client.base.BaseVO

class SureDetailPresenter(activity: SureDetailActivity) : BasePresenter<EnsurePriceView>(activity) {

    private val module by lazy { EnsurePriceListModule(activity) }

    fun loadPage(page: Int, pageSize: Int) {
        module.loadEnsurePrices(page, pageSize, LoadCallback(page, this))
    }

    /**
     * Keeps the page of its own request, so routing does not depend on later changes to the
     * activity's page counter.
     */
    class LoadCallback(private val page: Int, private val presenter: SureDetailPresenter) :
        EnsurePriceListCallback {
        override fun onComplete(info: BaseVO<List<EnsurePriceVO>>) {
            if (info.code == 200) {
                if (page == 1) {
                    presenter.getView()?.appendEnsurePrices(info.data)
                } else {
                    presenter.getView()?.showEnsurePrices(info.data)
                }
            } else {
                onError(info.msg)
            }
        }

        override fun onError(error: String) {
            if (page == 1) {
                presenter.getView()?.onEnsurePriceListFail()
            } else {
                presenter.getView()?.onEnsurePriceEmpty()
            }
        }
    }

}
