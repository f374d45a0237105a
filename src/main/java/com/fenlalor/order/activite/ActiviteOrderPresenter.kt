/*
 * Drives the activity-order screen. It asks the model to cancel an order or fetch its details and
 * maps each reply code onto view calls. Code 200 is success and 401 calls show401. Any other code
 * goes through the callback's own onError with the server message, so failure callbacks and the
 * message display share one path. A successful cancel reloads the same order's details.
 */
package com.fenlalor.order.activite

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.order.OrderModel
import com.fenlalor.app.ui.activity.order.OrderModelImp
import com.fenlalor.bean.MyOrderDetilVO
import io.swagger.client.base.BaseVO

class ActiviteOrderPresenter(activiteOrderActivity: ActiviteOrderActivity)
    :
    BasePresenter<ActiviteOrderView>(activiteOrderActivity) {

    /**
     * The model is built on first use from the activity passed in.
     */
    val model: OrderModelImp by lazy {
        OrderModelImp(activiteOrderActivity)
    }

    fun getOrderUserCancle(orderId: String) {
        model.cancelOrder(orderId, object : OrderModel.OrderCallBack {
            override fun onComplete(mData: BaseVO<Any>) {
                if (mData.code == 200) {
                    view.onOrderUserCancleSuc()
                    // Refetches the details so the screen shows the order's state after
                    // cancelling.
                    getOrderUserDetail(orderId)
                } else if (mData.code == 401) {
                    view.show401()
                } else {
                    // A missing msg becomes an empty string, which showMessage still receives
                    // after the fail callback.
                    onError(mData.msg ?: "")
                }
            }

            override fun onError(error: String) {
                view.onOrderUserCancleFail()
                view.showMessage(error)
            }
        })
    }

    fun getOrderUserDetail(orderId: String) {
        model.getOrderDetail(orderId, object : OrderModel.OrderDetailCallBack {
            override fun onComplete(mData: BaseVO<MyOrderDetilVO>) {
                if (mData.code == 200) {
                    // data may be null even with code 200, which is why the view accepts a
                    // nullable detail.
                    view.onOrderDetailSuc(mData.data)
                } else if (mData.code == 401) {
                    view.show401()
                } else {
                    onError(mData.msg ?: "")
                }
            }

            override fun onError(error: String) {
                view.onOrderDetailFail()
                view.showMessage(error)
            }
        })
    }
}
