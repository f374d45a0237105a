/*
 * Screen contract for an article preview: an image or video preview, clearing it, a draft-saved
 * notice and a publishing indicator.
 */
package article

import com.fenlalor.app.base.BaseView

import io.swagger.client.CommunityVo
import io.swagger.client.base.ImageInfo
import io.swagger.client.base.VideoInfo

import java.util.ArrayList

interface ArticlePreviewView: BaseView {

    fun showArticlePreview(uri:ArrayList<ImageInfo>,communityVo:CommunityVo?,type:Int)

    fun showVideoPreview(videoInfo: VideoInfo,type:Int,duration:Long)

    fun clearPreview()

    fun showDraftSaved()

    fun hidePublishing()

    fun showPublishing()
}
