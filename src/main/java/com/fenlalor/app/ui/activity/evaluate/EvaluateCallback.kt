/*
 * Routes one list response to the view by the page the request was made for: page 1 goes to the
 * first-page or refresh-failure path, and any other page goes to the next-page or
 * load-more-failure path.
 */
package com.fenlalor.app.ui.activity.evaluate

import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

import v7.ResponseCallback

class EvaluateCallback(private val page: Int,
                       private val presenter: EvaluatePresenter): ResponseCallback<List<PartnerEvaluateVO>> {

    override fun onComplete(data: BaseVO<List<PartnerEvaluateVO>>) {
        if (data.code == 200) {
            if (page == 1) {
                presenter.view?.showFirstPage(data.data)
            } else {
                presenter.view?.showNextPage(data.data)
            }
        } else if (data.code == 401) {
            // A 401 is handed only to show401, and no failure method or message follows it.
            presenter.view?.show401()
        } else {
            if (page == 1) {
                presenter.view?.onRefreshFailed()
            } else {
                presenter.view?.onLoadMoreFailed()
            }

            presenter.view?.showMessage(data.msg)
        }
    }

    /**
     * Takes the same failure path as a code other than 200 or 401.
     */
    override fun onError(error: String) {
        if (page == 1) {
            presenter.view?.onRefreshFailed()
        } else {
            presenter.view?.onLoadMoreFailed()
        }

        presenter.view?.showMessage(error)
    }
}
