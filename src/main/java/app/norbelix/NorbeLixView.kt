package app.norbelix

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseView

/**
 * View contract for showing field partner data and ending the progress indicator.
 */
interface NorbeLixView : BaseView {
    fun showNorbeLix(base: BaseField?)
    fun dismissProgress()
}
