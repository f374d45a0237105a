/*
 * Declares image selection hooks: an ImageInfo list, an empty state, refresh completion, and
 * hiding loading.
 */
package app.image

import com.fenlalor.app.base.BaseView
import io.swagger.client.base.ImageInfo

interface ImageSelectView : BaseView {
    fun showEmpty()
    fun onRefreshComplete()
    fun hideLoading()
    fun onGetImageList(list: ArrayList<ImageInfo>)
}
