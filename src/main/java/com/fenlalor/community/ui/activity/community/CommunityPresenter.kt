/*
 * Requests community labels through CommunityLabelModule and turns the response code into a view
 * callback: 200 delivers the data, 401 calls show401(), and anything else reports a failure.
 */
package com.fenlalor.community.ui.activity.community

import app.community.label.CommunityLabelCallback
import app.community.label.CommunityLabelModule
import app.community.label.CommunityLabelView
import com.fenlalor.app.base.BasePresenter
import io.swagger.client.CommunityLabelVO
import io.swagger.client.base.BaseVO

class CommunityPresenter(view:CommunityActivity): BasePresenter<CommunityLabelView>(view){
    /**
     * Renames the JVM getter generated for this property so it does not clash with the explicit
     * getModel() below.
     */
    @get:JvmName("modelValue")
    private val model: CommunityLabelModule  by lazy {
        CommunityLabelModule(view)
    }
    fun getModel(): CommunityLabelModule {
        return model
    }
    fun loadCommunityLabels() {
        getModel().getCommunityLabels(object : CommunityLabelCallback{
            override fun onComplete(info: BaseVO<List<CommunityLabelVO>>) {
                if (info.code == 200) {
                    getView().showCommunityLabels(info.data)
                } else if (info.code == 401) {
                    getView().show401()
                } else {
                    // Other codes reuse the error path, so the view gets onCommunityLabelsFail()
                    // and the message goes no further.
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                // The error text is not passed to the view.
                getView().onCommunityLabelsFail()
            }

        })
    }


}
