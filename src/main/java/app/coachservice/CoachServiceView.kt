/*
 * Declares what a coach-service SKU screen receives: the fetched SKU VO, the saved body with two
 * Int values, an upload list, a save failure and a call to hide loading.
 */
package app.coachservice

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyUploadVO
import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.PartnerServiceTeachSkuRelAndImgReqVO

interface CoachServiceView : BaseView {
    fun onSaveSkuFail()
    fun onGetUploadList(list: List<MyUploadVO>)
    fun hideLoading()
    fun onGetSku(vo: PartnerServiceTeachSkuAndImgVO)
    fun onSaveSkuSuccess(body: PartnerServiceTeachSkuRelAndImgReqVO, id: Int, type: Int)
}
