/*
 * Screen contract for one dynamic: loading toggles, detail and share display, and success or
 * failure signals for like, delete and share.
 */
package dynamicapi

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ShareVO
import io.swagger.client.DynamicVO

interface DynamicView : BaseView {

    fun hideLoading()

    fun showLoading9()

    fun showDynamicDetail(dynamic: DynamicVO)

    fun showShareInfo(share: ShareVO)

    fun onLikeSuccess()
    fun onLikeFailed()
    fun onDeleteSuccess()
    fun onDeleteFailed()
    fun onShareReady()
    fun onShareFailed()

}
