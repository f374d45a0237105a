package com.fenlalor.app.ui.fragment.editservicetime

import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BasePresenter
import app.norbelix.NorbeLixCallback
import app.norbelix.NorbeLixModule
import app.norbelix.NorbeLixView
import io.swagger.client.base.BaseVO

class EditServiceTimePresenter(fragment: EditServiceTimeFragment) : BasePresenter<NorbeLixView>(
    fragment
) {
    /**
     * The module is built on the first request only.
     */
    private val modelLazy: Lazy<NorbeLixModule> = lazy { NorbeLixModule(fragment) }
    val model: NorbeLixModule
        get() = modelLazy.value

    fun getNorbeLixSel() {
        model.loadFieldPartners(object : NorbeLixCallback {
            override fun onComplete(data: BaseVO<BaseField>) {
                // 200 delivers data only while a view is attached, 401 goes to show401, and any
                // other code goes through onError with the server message.
                if (data.code == 200) {
                    if (view != null) {
                        view!!.showNorbeLix(data.data)
                    }
                } else if (data.code == 401) {
                    view!!.show401()
                } else onError(data.msg)
            }

            override fun onError(error: String) {
                // Each call checks the view, because the response can come back after it has been
                // detached.
                if (view != null) view!!.dismissProgress()
                if (view != null) view!!.showMessage(error)
            }

        })
    }
}
