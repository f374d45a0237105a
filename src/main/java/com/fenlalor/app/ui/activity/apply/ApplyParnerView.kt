/*
 * Callbacks for the partner-application screen: submitting and sending the common SMS report as
 * success/failure pairs, plus the loaded application and the partner-type list.
 */
package com.fenlalor.app.ui.activity.apply

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyPartnerService

import io.swagger.client.UserApplyPartnerVO

interface ApplyParnerView:BaseView {
    fun onPostUserApplyPartnerSuc()
    fun onPostUserApplyPartnerFail()
    fun onCommonSmsSuc()
    fun onCommonSmsFail()
    fun onGetUserApplyPartner(data: UserApplyPartnerVO)
    fun onPartnerTypeSuc(data: List<MyPartnerService>)
}
