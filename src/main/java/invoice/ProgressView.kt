/*
 * Lets a view receive a progress value as an integer.
 */
package invoice

import com.fenlalor.app.base.BaseView

interface ProgressView:BaseView {
    fun showProgress(progress:Int)
}
