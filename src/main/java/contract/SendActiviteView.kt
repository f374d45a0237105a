package contract

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.CommunityActivityReqVO
import com.fenlalor.bean.MyPayTypeBean
import com.fenlalor.bean.MyTypeBean
import io.swagger.client.base.ImageInfo

/**
 * View contract of the publish-activity screen: type pickers, SMS code, sensitive-word checks,
 * image uploads and the publish result.
 */
interface SendActiviteView : BaseView {
    fun showPayTypes(list: MutableList<MyPayTypeBean>)
    fun showActiviteTypes(types: MutableList<MyTypeBean>)
    fun hideLoading()
    fun showSensitiveDialog(state: Int)
    fun onSensitiveCheckPassed(state: Int)
    fun showPublishSuccess(id: String)
    fun showSensitiveWord(error: String)
    fun onImagesUploaded(paths: MutableList<ImageInfo>, data: CommunityActivityReqVO, state: Int)
    fun onLoadFail()
    fun onGetCodeSuc()
    fun onGetCodeFail()
    fun onGetSmsVerifySuc()
    fun onGetSmsVerifyFail()
}
