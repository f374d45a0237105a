/*
 * Delivers one page of special-list results to the view: page 1 goes to onGetSpecialSuc, later
 * pages go to onLoadMoreSpecialSuc, and 401 goes to show401.
 */
package com.fenlalor.community.ui.fragment.community

import com.fenlalor.community.model.CommunityModel
import io.swagger.client.CommunitySpecialVO
import io.swagger.client.base.BaseVO

class SpecialResultCallback(
    private val page :Int,
    private val presenter: CommunityListFragmentPresenter
) : CommunityModel.SpecialCallBack{

    override fun onComplete(it: BaseVO<List<CommunitySpecialVO>>) {
            if (it.code == 200) {
                if (page == 1) {
                    presenter.getView()?.onGetSpecialSuc(it.data)
                } else {
                    presenter.getView()?.onLoadMoreSpecialSuc(it.data)
                }
            } else if (it.code == 401) {
                presenter.getView()?.show401()
            } else {
                onError("${it.msg}")
            }
    }

    /**
     * The error text is not shown; a failed first page calls onGetSpecialFail, and a failed later
     * page calls onLoadMoreEnd.
     */
    override fun onError(error: String) {
        if(page==1){
            presenter.getView()?.onGetSpecialFail()
        } else {
            presenter.getView()?.onLoadMoreEnd()
        }
    }

}
