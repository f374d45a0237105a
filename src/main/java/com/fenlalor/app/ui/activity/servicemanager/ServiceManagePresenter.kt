/*
 * Connects the service list screen to ServiceManageModule and turns reply codes into view calls.
 * For loading, 200 delivers the list, 401 calls show401, and any other code or an error stops the
 * refresh and shows the message. For updates, 200 triggers a reload through onDeleteSuccess, 410
 * opens the setup prompt, and anything else shows the message.
 */
package com.fenlalor.app.ui.activity.servicemanager

import com.fenlalor.app.base.BasePresenter

import app.coachservice.ServiceListCallback
import app.coachservice.ServiceManageCallback
import app.coachservice.ServiceManageModule
import app.coachservice.ServiceManageView

import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

class ServicePresenterPlaceholder

class ServiceManagePresenter(activity: ServiceManageActivity) : BasePresenter<ServiceManageView>(activity) {

    val model: ServiceManageModule by lazy { ServiceManageModule(activity) }

    /**
     * The activity always passes 0 as id.
     */
    fun loadServices(id: Int) {
        model?.loadPartnerServices(id, object : ServiceListCallback {
            override fun onComplete(it: BaseVO<List<PartnerServiceVO>>) {
                if (it.code == 200) {
                    view?.onGetServiceList(it.data)
                } else if(it.code == 401){
                    view?.show401()
                }else {
                    view?.hideLoading()
                    view?.showMessage(it.msg)
                }
            }

            override fun onError(error: String) {
                view?.hideLoading()
                view?.showMessage(error)
            }
        })
    }

    /**
     * Used both for switch toggles, where price is null, and for price edits from the event bus.
     * The position is passed back so the view can find the affected row.
     */
    fun updateServiceState(price: String?, sid: String, state: Int?, position: Int) {
        model?.manageService(price, sid, state, object : ServiceManageCallback {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.onDeleteSuccess(position)
                } else if (data.code == 410) {
                    view?.onServiceStatusChanged(data.msg,position)
                } else {
                    view?.showMessage(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }
}
