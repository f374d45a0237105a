/*
 * Fetches one product order's details through a lazily built module and forwards the result to the
 * view. A 200 code delivers the order, a 401 goes to show401, and any other code falls into the
 * callback's onError, which shows the message and then calls onDetailStart.
 */
package com.fenlalor.app.ui.activity.productorder

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.OrderProductVO
import io.swagger.client.base.BaseVO
import productorder.MyProductOrderDetailModule
import productorder.OrderProductDetailCallback
import productorder.OrderProductDetailView

class MyProductOrderDetailsPresenter(activity: MyProductOrderDetailsActivity) :
    BasePresenter<OrderProductDetailView>(activity) {
    private val model: MyProductOrderDetailModule by lazy {
        MyProductOrderDetailModule(
            activity
        )
    }

    fun loadOrderDetail(orderId: String) {
        model.loadOrderDetail(orderId, object : OrderProductDetailCallback {
            override fun onComplete(data: BaseVO<OrderProductVO>) {
                when {
                    // This is the only path that reaches showOrderProduct, which is where the
                    // screen finishes its refresh.
                    data.code == 200 -> view?.showOrderProduct(data.data)
                    data.code == 401 -> view?.show401()
                    else -> onError(data.msg)
                }
            }

            // Shared by transport failures and by non-200, non-401 codes routed from onComplete.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onDetailStart()
            }
        })
    }
}
