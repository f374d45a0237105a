package com.fenlalor.app.ui.activity.channel

import io.swagger.client.PartnerVO
import io.swagger.client.base.BaseVO

/** Result of one page of the channel's partner list. */
interface PartnerListCallback {
    fun onComplete(vo: BaseVO<List<PartnerVO>>?)
    fun onError(s: String?)
}
