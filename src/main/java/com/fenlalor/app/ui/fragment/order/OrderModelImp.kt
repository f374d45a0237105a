/*
 * Implements the order calls by getting the Api service from HttpUtils, registering each request
 * through addFragSubscribe with the fragment's context, and relaying the outcome to the passed
 * callback. Both methods share this shape and differ only in endpoint and payload type.
 */
package com.fenlalor.app.ui.fragment.order

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.OrderListVO
import io.swagger.client.base.BaseVO

class OrderModelImp(fragment: OrderFragment) : BaseModule(fragment), OrderModel {


    override fun getOrderPartnerList(state: Int, page: Int, size: Int, callBack: OrderModel.OrderListCallBack) {
        // state, page and size go to the endpoint unchanged and in this order.
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOrderPartnerList(state, page, size), object : RxRequestCallBack<BaseVO<List<OrderListVO>>>(mFragment.context) {

            override fun onSuccess(httpResult: BaseVO<List<OrderListVO>>?) {
                // The result arrives nullable here; !! throws NullPointerException on a null
                // wrapper instead of handing null to onComplete, whose parameter is non-null.
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                // Likewise, a null error message throws here rather than reaching onError.
                callBack.onError(error!!)
            }
        })
    }

    override fun postOrderPartnerUpDataState(orderId: String, state: Int, callBack: OrderModel.OrderApplyCallBack) {
        // orderId and the new state go straight to postOrderPartnerUpDataState, and the untyped
        // response is passed on.
        addFragSubscribe(HttpUtils.getInstance().getService(Api::class.java).postOrderPartnerUpDataState(orderId, state), object : RxRequestCallBack<BaseVO<Any>>(mFragment.context) {

            override fun onSuccess(httpResult: BaseVO<Any>?) {
                callBack.onComplete(httpResult!!)
            }

            override fun OnError(error: String?) {
                callBack.onError(error!!)
            }
        })
    }
}
