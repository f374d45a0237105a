/*
 * Fetches an order's payment state through OrderModel and reports it to the view. Both requests
 * handle responses the same way: code 200 passes the data to onOrderGetOrderSuc, 401 calls
 * show401, and any other code goes to onError with the message. onError shows the message and then
 * triggers onOrderGetOrderFail. The two methods differ only in which model request they call.
 */
package com.fenlalor.pay

import com.fenlalor.app.base.BasePresenter
import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO
import callback.OrderCallback
import model.OrderModel
import order.OrderView

class CoursePaySuccessPresenter(activity: CoursePaySuccessActivity) : BasePresenter<OrderView>(activity) {
    /**
     * Created on first request with the same activity.
     */
    val model by lazy { OrderModel(activity) }

    fun loadActiviteOrderState(oId :String){
        model.getOrderGetActiviteOrderState(oId, object : OrderCallback {
            override fun onComplete(mData: BaseVO<OrderPayStateVo>) {
                if (mData.code == 200) {
                    // Because view is accessed with ?., the result is dropped if no view is
                    // attached.
                    view?.onOrderGetOrderSuc(mData.data)
                } else if (mData.code == 401) {
                    view?.show401()
                } else {
                    // Routes any code other than 200 or 401 through the same error path as a
                    // failed request.
                    onError(mData.msg)
                }

            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onOrderGetOrderFail()
            }
        })
    }

    /**
     * Used for course and site-fee orders, while loadActiviteOrderState serves activity sign-ups.
     */
    fun getOrderGetOrderState(oId :String){
        model.getOrderGetOrderState(oId, object : OrderCallback {
            override fun onComplete(mData: BaseVO<OrderPayStateVo>) {
                if (mData.code == 200) {
                    view?.onOrderGetOrderSuc(mData.data)
                } else if (mData.code == 401) {
                    view?.show401()
                } else {
                    onError(mData.msg)
                }

            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onOrderGetOrderFail()
            }
        })
    }
}
