/*
 * View callbacks for an image upload's result, with the ImageInfo and its position.
 */
package invoice

import com.fenlalor.app.base.BaseView
import io.swagger.client.base.ImageInfo

interface ImageUploadView:BaseView {
    fun onUpLoadSuc(path:ImageInfo , position:Int)
    fun onUpLoadFail()
    fun onFail()
    fun onSuc()
}
