/*
 * Defines the callbacks a partner page implements. Partner info, account info, selected service
 * and order count each get a success and a failure method, and updating partner info gets a
 * failure callback only.
 */
package com.fenlalor.app.ui.activity.partnerpage

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SetOrderVO

import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerVO

interface PartnerPageView : BaseView {
    fun onGetPartnerMyPartnerInfoSuc(data: PartnerVO)
    fun onGetPartnerMyPartnerInfoFail()
    /**
     * No success counterpart is declared, so this view is told only when the update fails.
     */
    fun onPostPartnerUpdataPartnerInfoFail()
    fun onPartnerAccountInfosSuc(data: PantnerAccountVO)
    fun onPartnerAccountInfosFail()

    fun onPartnerSelectedSuc(data: SetOrderVO)
    fun onPartnerServiceFail()

    fun onPartnerOrderNumSuc(data: MyOrderVO)
    fun onPartnerOrderNumFail()

}
