/*
 * Screen callbacks for the field partner tree load: the data on success, nothing on failure.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseView

interface EditServiceTimeView : BaseView {
    fun onFieldPartnerTreeSuc(data: BaseField)
    fun onFieldPartnerTreeFail()
}
