/*
 * Declares the callbacks a personal-dynamic publishing screen receives: user info success or
 * failure, toasts, the publish button's state, image or video previews, publish results and hiding
 * the loading layout.
 */
package app.dynamic2

import com.fenlalor.app.base.BaseView

import io.swagger.client.DynamicVO
import io.swagger.client.UserVO
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

import java.util.ArrayList

interface PersonalDynamicView : BaseView {
    fun showToast(msg: String?)


    fun onUserInfoSuc(userVO: UserVO?)

    fun onUserInfoFail()

    fun setPublishEnabled(isEnabled: Boolean)
    fun showDynamicImages(uriList: ArrayList<ImageInfo>?, dynamic: DynamicVO?)

    fun showVideoDynamic(videoInfo: VideoInfo,
                         videoWidth : Int, dynamic: DynamicVO?,
                         videoSize: Long)
    fun onPublishSuccess()
    fun onPublishFail()
    fun hideLoadLayout()
}
