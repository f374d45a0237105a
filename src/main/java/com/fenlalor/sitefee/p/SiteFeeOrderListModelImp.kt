/*
 * Requests one page of field-fee orders from the Api service and hands the raw result to a
 * SiteFeeOrderListCallBack. The request is registered through addActSubscribe from BaseModule,
 * which ties it to the activity passed in.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.fenlalor.sitefee.SiteFeeOrderListActivity
import io.swagger.client.base.BaseVO

class SiteFeeOrderListModelImp(activity: SiteFeeOrderListActivity) : BaseModule(activity), SiteFeeOrderListModel {

    override fun getFieldFeeOrderList(page: Int, pageSize: Int, callback: SiteFeeOrderListModel.SiteFeeOrderListCallBack) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getFieldFeeOrderList(page, pageSize),
                object : RxRequestCallBack<BaseVO<List<FieldFeeConfirmVO>>>() {
                    override fun onSuccess(info: BaseVO<List<FieldFeeConfirmVO>>) {
                        // The response is forwarded whatever its code; SiteFeeOrderListPresenter
                        // decides what counts as success.
                        callback.onComplete(info)
                    }
                    override fun OnError(msg: String) {
                        callback.onError(msg)
                    }
                })
    }
}
