/*
 * Callbacks through which partner search pages arrive, with the first page kept apart from later
 * ones.
 */
package com.fenlalor.home.channel

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerVO

interface ChannelSearchView : BaseView {
    fun onGetPartnerFristListSuc(list: List<PartnerVO>)
    fun onGetPartnerMoreListSuc(list: List<PartnerVO>)
    fun onGetPartnerFristListFail()
    fun onGetPartnerMoreListFail()
}
