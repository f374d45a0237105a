/*
 * Implements SelectorFieldModel by requesting the field recommendation from the Api service and
 * passing the outcome straight to the caller's callback, with no filtering or transformation.
 */
package com.fenlalor.app.ui.activity.field

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.FieldVO
import io.swagger.client.base.BaseVO

/**
 * The activity is cast because BaseModule is constructed from a BaseActivity; the cast throws at
 * runtime if the activity is not one.
 */
class SelectorFieldModelImp(activity: SelectorFieldActivity) : BaseModule(activity as BaseActivity<*, *>), SelectorFieldModel {
    override fun getFieldRecommend(callback: SelectorFieldModel.SelectorFieldCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldRecommend(),
                object : RxRequestCallBack<BaseVO<List<FieldVO>>>(mActivity) {
                    override fun onSuccess(httpResult: BaseVO<List<FieldVO>>) {
                        // The whole envelope is forwarded, so whoever implements the callback must
                        // unwrap it into the List<FieldVO> that SelectorFieldView expects.
                        callback.onComplete(httpResult)
                    }

                    override fun OnError(error: String) {
                        callback.onError(error)
                    }
                })
    }
}
