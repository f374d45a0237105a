/*
 * Declares what the partner detail screen renders: the partner profile, service images with SKUs,
 * evaluations, share data and service detail. Separate failure hooks exist for the detail,
 * evaluation and service loads.
 */
package app.partner.detail

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.PartnerServiceVO
import io.swagger.client.PartnerVO
import io.swagger.client.TeachServiceImgsAndSkuVO

/**
 * Describe：教练详情 view
 */
interface PartnerDetailView : BaseView {

    fun showLoading2()

    fun showServiceImages(vo: TeachServiceImgsAndSkuVO?)

    fun showPartner(vo: PartnerVO?)

    fun onGetDetailFail()

    fun onGetEvalute(evaluates: List<PartnerEvaluateVO>)

    fun onGetEvaluteFail()

    fun onShareCallBack(shareVO: ShareVO?)

    /**
     * Unlike the other show methods here, this one takes a non-null PartnerServiceVO.
     */
    fun showService(vo: PartnerServiceVO)
    fun onServiceFail()

}
