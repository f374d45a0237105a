package contract

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ReviewVO
import io.swagger.client.PartnerVO
import io.swagger.client.base.ImageInfo

/** Partner data screen: one Success/Fail pair per request of PartnerDataPresenter. */
interface PartnerView : BaseView {
    fun onUploadImageSuccess(data: ImageInfo)
    fun onUploadImageFail()
    fun onPartnerInfoSuccess(data: PartnerVO)
    fun onPartnerInfoFail()
    fun onReviewSuccess(data: ReviewVO)
    fun onReviewFail()
}
