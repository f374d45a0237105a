/*
 * Declares view callbacks for receiving the selected PartnerManageVO list or a failure.
 */
package com.fenlalor.app.ui.activity.servicetime

import com.fenlalor.app.base.BaseView

import io.swagger.client.PartnerManageVO

interface ServiceTimeListView : BaseView{
    fun onPartnerSelectedSuc(data: List<PartnerManageVO>)
    fun onPartnerSelectedFail()
}
