/*
 * Contract for showing a possibly null PartnerManageVO list or reporting that the load failed.
 */
package app.partner.select

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerManageVO

interface PartnerSelectView : BaseView {
    fun showPartners(partners: List<PartnerManageVO>?)
    fun onPartnersFail()
}
