/*
 * Declares what a dynamic post screen receives: loading visibility, post success or failure,
 * finish, and upload outcomes. Each upload success hook carries the uploaded info, an Int and the
 * DynamicVO; the video hook also carries a Long video id.
 */
package app.dynamic3

import com.fenlalor.app.base.BaseView
import io.swagger.client.DynamicVO
import io.swagger.client.UploadVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

interface DynamicPostView : BaseView {
    fun setLoadingVisible(showLoading: Boolean)
    fun onPostDynamicSuccess()
    fun onFinish()
    fun onUploadFail()
    fun onImageUploadSuccess(uploadVO: ImageInfo, count: Int, dynamicVO: DynamicVO)
    fun onVideoUploadSuccess(uploadVO: VideoInfo, time: Int, dynamicVO: DynamicVO, videoId: Long)
    fun onPostDynamicFail()
    fun onUploadSuccess(uploadVO: UploadVO, count: Int, dynamicVO: DynamicVO)

}
