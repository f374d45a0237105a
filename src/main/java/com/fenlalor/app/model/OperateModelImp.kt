/*
 * Implements the partner-title lookup. It builds the request from the Api service, forwards the
 * outcome to the caller's OperateListCallBack, and subscribes through BaseModule's fragment or
 * activity helper depending on whether mActivity is null.
 */
package com.fenlalor.app.model

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseFragment
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.OperateVO
import io.swagger.client.base.BaseVO

class OperateModelImp : BaseModule, OperateModel {


    constructor(act: BaseFragment<*, *>) : super(act)
    constructor(act: BaseActivity<*, *>) : super(act)

    override fun getPartnerTitleV3(type: Int?, callBack: OperateModel.OperateListCallBack) {
        val mApiService = HttpUtils.getInstance().getService(Api::class.java)
        val observable =
            mApiService.getPartnerTitleV3(type)
        val observer =
            object : RxRequestCallBack<BaseVO<List<OperateVO>>>() {

                // The callback interface takes non-null values. The non-null assertions here and
                // in onSuccess therefore throw a NullPointerException for a null error text or
                // body, and the callback is not called.
                override fun OnError(error: String?) {
                    callBack.onError(error!!)
                }

                override fun onSuccess(vo: BaseVO<List<OperateVO>>?) {
                    callBack.onComplete(vo!!)
                }
            }
        if (mActivity == null) {
            addFragSubscribe(observable, observer)
        } else {
            addActSubscribe(observable, observer)
        }
    }
}
