/*
 * Declares evaluation screen hooks: loading visibility, and submit success or failure.
 */
package app.evaluate

import com.fenlalor.app.base.BaseView

interface EvaluateView : BaseView {
    fun setLoadingVisible(showLoading: Boolean)
    fun onEvaluateFail()
    fun onEvaluateSuccess()

}
