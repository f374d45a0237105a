/*
 * Loads the field and time tree through FieldPartnerTreeModule and routes the result to the view.
 * Code 200 passes the data to showFieldPartnerTree, 401 calls show401, and any other code goes
 * through onError, which dismisses progress and shows the message.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import app.fieldpartnertree.FieldPartnerTreeCallback
import app.fieldpartnertree.FieldPartnerTreeModule
import app.fieldpartnertree.FieldPartnerTreeView
import io.swagger.client.base.BaseVO

class EditServiceTimePresenter(fragment: EditServiceTimeFragment) : BasePresenter<FieldPartnerTreeView>(
    fragment
) {
    /**
     * The module is created on first use and gets the fragment.
     */
    private val modelLazy: Lazy<FieldPartnerTreeModule> = lazy { FieldPartnerTreeModule(fragment) }
    val model: FieldPartnerTreeModule
        get() = modelLazy.value

    fun getFieldPartnerTree() {
        model.loadFieldPartners(object : FieldPartnerTreeCallback {
            override fun onComplete(data: BaseVO<BaseField>) {
                if (data.code == 200) {
                    // Results are dropped if the view is already gone.
                    if (view != null) {
                        view!!.showFieldPartnerTree(data.data)
                    }
                } else if (data.code == 401) {
                    view!!.show401()
                } else onError(data.msg)
            }

            override fun onError(error: String) {
                if (view != null) view!!.dismissProgress()
                if (view != null) view!!.showMessage(error)
            }

        })
    }
}
