/*
 * Feeds the partner account screen: loadAccount gets the totals, and loadIncomeExpend gets one
 * page of records. A refused reply is routed into the callback's own onError, so it ends the
 * refresh indicator and shows the message just as a network error does.
 */
package com.fenlalor.app.ui.activity.account.presenter

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.account.model.MyAccountModel
import com.fenlalor.app.ui.activity.account.model.MyAccountModelImp
import com.fenlalor.app.ui.activity.account.view.MyAccountActivity
import io.swagger.client.IncomeExpendVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.base.BaseVO
import withdrawal.MyAccountView

/** Loads the partner account totals and its income/expense records page by page (page 1 refreshes). */
class MyAccountPresenter(view: MyAccountActivity) : BasePresenter<MyAccountView>(view) {
    private val model = MyAccountModelImp(view)

    fun loadAccount() {
        model.getPartnerAccountInfos(object : MyAccountModel.PartnerAccountInfosCallBack {
            override fun onComplete(httpResult: BaseVO<PantnerAccountVO>) {
                when (httpResult.code) {
                    200 -> view?.showAccountInfo(httpResult.data)
                    401 -> view?.show401()
                    else -> onError(httpResult.msg)
                }
            }

            override fun onError(errorMsg: String?) {
                view?.finishRefresh()
                view?.showMessage(errorMsg ?: "")
            }
        })
    }

    fun loadIncomeExpend(page: Int, size: Int) {
        model.getPartnerAccountMoneyRecord(page, size, object : MyAccountModel.PartnerAccountMoneyRecordCallBack {
            override fun onComplete(httpResult: BaseVO<List<IncomeExpendVO>>) {
                if (httpResult.code != 200) return onError(httpResult.msg)
                val list = httpResult.data?.toMutableList()
                // Page 1 replaces the list as a refresh; any later page is appended, so page 3
                // goes to onLoadMoreSuc. A null data list reaches the view as null.
                if (page == 1) view?.onIncomeListLoaded(list) else view?.onLoadMoreSuc(list)
            }

            override fun onError(errorMsg: String?) {
                // Ends the matching indicator: the pull refresh for page 1, the load-more for
                // later pages.
                if (page == 1) view?.finishRefresh() else view?.onRefreshEnd()
                view?.showMessage(errorMsg ?: "")
            }
        })
    }
}
