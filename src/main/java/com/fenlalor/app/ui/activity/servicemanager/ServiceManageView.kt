package com.fenlalor.app.ui.activity.servicemanager

import com.fenlalor.app.base.BaseView

import io.swagger.client.PartnerServiceVO

interface ServiceManageView : BaseView {
    fun onPartnerServiceSun(data: List<PartnerServiceVO>)
    /**
     * Receives no error text, so the model's error string stops before the view.
     */
    fun onPartnerServiceFail()
    fun onPostPartner(postiton: Int)
}
