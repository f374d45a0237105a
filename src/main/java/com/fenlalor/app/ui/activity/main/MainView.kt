/*
 * Callbacks the main screen implements. Unlike MainModel, the success hooks here take unwrapped
 * data such as a bare String or ConfigVO, so whatever bridges the two must unwrap each BaseVO
 * first.
 */
package com.fenlalor.app.ui.activity.main

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyPartnerService
import com.fenlalor.bean.VoucherPackVO

import io.swagger.client.AppVersionVO
import io.swagger.client.ConfigVO

interface MainView : BaseView {
    fun onUserSigSuc(data: String)
    fun onUserSigFail()
    fun onVoucherPackSuc(data: VoucherPackVO)
    fun onVoucherPackFail()
    fun onVersonSuc(data: AppVersionVO)
    fun onAppConfigSuc(data: ConfigVO)
    fun onAppConfigFail()
    fun onPartnerTypeSuc(data: List<MyPartnerService>)
}
