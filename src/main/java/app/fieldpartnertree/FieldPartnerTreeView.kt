/*
 * Lets a screen show a field partner tree, which may be null, and dismiss its progress indicator.
 */
package app.fieldpartnertree

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseView

interface FieldPartnerTreeView : BaseView {
    fun showFieldPartnerTree(base: BaseField?)
    fun dismissProgress()
}
