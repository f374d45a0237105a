/*
 * Sends one page response back to the view, using the page it was built with. Page 1 goes to
 * showFanList and later pages to showFollowList; 401 calls show401.
 */
package com.fenlalor.app.ui.activity.attent

import app.follow.FollowListCallBack

import io.swagger.client.FollowUserVO
import io.swagger.client.base.BaseVO

class FollowListCallback(private val page: Int,private val presenter: AttentListPresenter):
    FollowListCallBack {
    override fun onComplete(it: BaseVO<List<FollowUserVO>>) {
        if (it.code == 200) {
            if (page==1){
                presenter.view?.showFanList(it.data)
            }else{
                presenter.view?.showFollowList(it.data)
            }
        } else if (it.code == 401) {
            presenter.view?.show401()
        } else {
            // Other codes are handled as errors: the spinner ends, or load more is rolled back,
            // and then the message is shown.
            onError(it.msg)
        }
    }

    override fun onError(error: String) {
        if (page==1){
            presenter.view?.showLoadingView()
        }else{
            presenter.view?.showEmptyView()
        }
        presenter.view?.showMessage(error)
    }

}
