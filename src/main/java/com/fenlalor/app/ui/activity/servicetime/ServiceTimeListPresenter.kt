/*
 * Loads partner service entries through PartnerSelectModule and routes the response to the view.
 * Code 200 delivers the data, 401 asks the view to handle an expired login, and any other code
 * goes through onError with the server message.
 */
package com.fenlalor.app.ui.activity.servicetime

import app.partner.select.PartnerSelectModule
import app.partner.select.PartnerSelectView

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

import listener.PartnerSelectCallBack

class ServiceTimeListPresenter(activity: ServiceTimeListActivity) : BasePresenter<PartnerSelectView>(activity) {
    /**
     * Created lazily from the activity on the first fetch.
     */
    private val model: PartnerSelectModule by lazy { PartnerSelectModule(activity) }

    fun fetchServiceTimes() {
        model.loadPartnerSelected(object : PartnerSelectCallBack {
            override fun onComplete(it: BaseVO<List<PartnerManageVO>>) {
                if (it.code == 200) { //请求成功
                    view?.showPartners(it.data)
                } else if (it.code == 401) {//登录过期
                    view?.show401()
                } else {
                    // Reuses onError, so the view also shows the message and leaves the refreshing
                    // state.
                    onError(it.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                // Lets the activity stop the refresh animation and show the placeholder.
                view?.onPartnersFail()
            }

        })
    }

}
