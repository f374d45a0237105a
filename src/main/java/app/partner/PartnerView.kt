/*
 * Declares the partner screen's display operations: operate, partner and recommended lists, error
 * messages, an empty view and hiding the loading state.
 */
package app.partner

import com.fenlalor.app.base.BaseView

import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PartnerVO

interface PartnerView : BaseView {
    fun hideLoading()
    fun showErrorMessage(msg: String?)
    fun showOperateList(operateList: List<OperateVO>?)
    fun showPartnerList(partnerList: List<PartnerVO>?)
    fun showRecommendPartners(list: List<PartnerVO>?)
    fun showEmptyView()
    /**
     * Unlike the nullable lists above, this list parameter is non-null.
     */
    fun onGetFieldPartnerTree(fieldSelects: List<FieldSelectVO>)
}
