/*
 * Routes the reply for one black-list page to the view: page 1 goes to the first-list handlers and
 * any later page to the load-more handlers. A reply whose code is not 200 is handled as an error,
 * so the matching fail handler runs.
 */
package com.fenlalor.app.ui.activity.blacklist

import com.fenlalor.app.model.BlackModel
import io.swagger.client.UserBlackVO
import io.swagger.client.base.BaseVO

class BlackListLoadCallback(val page: Int, val presenter: BlackListPresenter) :
    BlackModel.BlackListCallBack {
    override fun onComplete(vo: BaseVO<List<UserBlackVO>>) {
        if (vo.code == 200) {
            if (page == 1) {
                presenter.view?.onFirstListSuc(vo.data)
            } else {
                presenter.view?.onMoreListSuc(vo.data)
            }
        } else {
            onError(vo.msg)
        }
    }

    override fun onError(error: String) {
        if (page == 1) {
            presenter.view?.onFirstListFail()
        } else {
            presenter.view?.onMoreListFail()
        }
    }
}
