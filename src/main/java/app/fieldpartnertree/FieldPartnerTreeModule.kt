/*
 * Loads the field partner tree for the edit-service-time fragment. loadFieldPartners builds the
 * getFieldPartnerTree request from the HttpUtils Api service and registers it with
 * addFragSubscribe. FieldPartnerTreeSubscriber forwards the BaseVO<BaseField> reply to onComplete,
 * and the error text to onError, unchanged. Nothing is cached, so each call starts a new request.
 */
package app.fieldpartnertree

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseField
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.editservicetime.EditServiceTimeFragment
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class FieldPartnerTreeModule(fragment: EditServiceTimeFragment) : BaseModule(fragment) {
    fun loadFieldPartners(callback: FieldPartnerTreeCallback) {
        val observable =
            HttpUtils.getInstance().getService(Api::class.java).getFieldPartnerTree()
        addFragSubscribe(observable, FieldPartnerTreeSubscriber(callback))
    }

    private class FieldPartnerTreeSubscriber(val callback: FieldPartnerTreeCallback) : RxRequestCallBack<BaseVO<BaseField>>() {
        override fun onSuccess(vo: BaseVO<BaseField>) {
            callback.onComplete(vo)
        }

        override fun OnError(error: String) {
            callback.onError(error)
        }

    }
}
