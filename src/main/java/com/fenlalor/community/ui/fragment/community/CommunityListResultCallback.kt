/*
 * Delivers one page of community list results to the presenter's view and picks first-page or
 * load-more calls by the page it was built with.
 */
package com.fenlalor.community.ui.fragment.community

import com.fenlalor.community.model.CommunityModel
import io.swagger.client.CommunityObjectVo
import io.swagger.client.base.BaseVO

class CommunityListResultCallback(
    private val page: Int,
    private val presenter: CommunityListFragmentPresenter
) : CommunityModel.CommunityListCallBack {

    override fun onComplete(info: BaseVO<List<CommunityObjectVo>>) {
        when (info.code) {
            200 -> {
                if (page == 1) {
                    presenter.getView()
                        .onGetFristListSuc(info.data)
                } else {
                    presenter.getView()
                        .onGetMoreListSuc(info.data)

                }
            }
            401 -> {
                presenter.getView().show401()
            }
            else -> {
                // Other codes reuse onError, so the server message is shown first and the matching
                // fail call follows.
                onError(info.msg)

            }
        }
    }


    override fun onError(error: String) {
        presenter.getView().showMessage(error)
        // Page 1 maps to onGetFristListFail; any other page maps to onGetMoreListFail.
        if (page == 1) {
            presenter.getView().onGetFristListFail()
        } else {
            presenter.getView().onGetMoreListFail()
        }
    }
}
