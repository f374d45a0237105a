/*
 * Loads one order for the detail screen and routes the module's reply to the view. loadOrderDetail
 * hands the id to the module with a callback: code 200 passes the order to showProductOrder, 401
 * calls show401, and any other code goes through onError with the server's msg, which shows it and
 * then calls onDetailStart.
 */
package com.fenlalor.app.ui.activity.productorder

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ProductOrderVO

import io.swagger.client.base.BaseVO

import productorder.ProductOrderDetailCallback
import productorder.ProductOrderDetailModule
import productorder.ProductOrderDetailView

class ProductOrderDetailsPresenter(activity: ProductOrderDetailsActivity) : BasePresenter<ProductOrderDetailView>(activity) {

    /**
     * Created on the first load and bound to the activity passed to the presenter.
     */
    val model by lazy {
        ProductOrderDetailModule(activity)
    }

    fun loadOrderDetail(orderId: String) {
        model.loadOrderDetail(orderId, object : ProductOrderDetailCallback {
            override fun onComplete(data: BaseVO<ProductOrderVO>) {
                when (data.code) {
                    200 -> {
                        getView()?.showProductOrder(data.data)
                    }
                    401 -> {
                        getView()?.show401()
                    }
                    else -> {
                        onError(data.msg)
                    }
                }
            }

            override fun onError(error: String) {
                getView()?.showMessage(error)
                getView()?.onDetailStart()
            }

        })
    }
}
