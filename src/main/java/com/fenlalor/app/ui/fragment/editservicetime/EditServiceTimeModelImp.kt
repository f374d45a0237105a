/*
 * Requests the field partner tree from the Api service with no parameters and hands the result or
 * the error message to a FieldPartnerTreeCallBack.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.base.BaseField
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class EditServiceTimeModelImp(fragment: EditServiceTimeFragment) : BaseModule(fragment), EditServiceTimeModel {
    override fun getFieldPartnerTree(callback: EditServiceTimeModel.FieldPartnerTreeCallBack) {
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .getFieldPartnerTree()
        addFragSubscribe(subscribe, object : RxRequestCallBack<BaseVO<BaseField>>() {
            // These overrides take nullable types, but the callback methods take non-null ones. So
            // the result and the message are asserted with !!, which throws NullPointerException
            // if either is null.
            override fun onSuccess(httpResult: BaseVO<BaseField>?) {
                callback.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                callback.onError(error!!)
            }
        })
    }


}
