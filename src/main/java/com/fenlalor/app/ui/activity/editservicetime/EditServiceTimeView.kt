/*
 * Screen callbacks for loading and saving partner service dates. A load failure carries no
 * message, while a save failure passes one.
 */
package com.fenlalor.app.ui.activity.editservicetime

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerManageVO

interface EditServiceTimeView : BaseView {
    fun onPartnerSelectedSuc(data: List<PartnerManageVO>)
    fun onPartnerSelectedFail()
    fun onPostPartnerSelectSuc()
    fun onPostPartnerSelectFail(msg: String)
}
