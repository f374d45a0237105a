/*
 * View contract for an image list with loading, empty and loaded states.
 */
package app.report

import com.fenlalor.app.base.BaseView
import io.swagger.client.base.ImageInfo

interface ImageListView : BaseView {
    fun hideImagesLoading()
    fun showImages(images: ArrayList<ImageInfo>)
    fun showImagesLoading()
    fun showImagesEmpty()


}
