/*
 * Runs the order-detail screen: it loads one order's detail and lets the user cancel that order,
 * then loads the detail again. Both models are built lazily: the detail model from this package,
 * and OrderModelImp for cancelling.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.order.OrderModel
import com.fenlalor.app.ui.activity.order.OrderModelImp
import com.fenlalor.sitefee.SiteFeeOrderDetailsActivity
import com.fenlalor.sitefee.v.SiteFeeOrderDetailsView
import io.swagger.client.FeedSiteDetailVo
import io.swagger.client.base.BaseVO

class SiteFeeOrderDetailsPresenter(activity: SiteFeeOrderDetailsActivity) : BasePresenter<SiteFeeOrderDetailsView>(activity) {
    private val model: SiteFeeOrderDetailModelImp by lazy { SiteFeeOrderDetailModelImp(activity) }
    private val modelOrderDetailsModel: OrderModelImp by lazy { OrderModelImp(activity) }

    fun getOrderUserCancle(orderId: String) {
        modelOrderDetailsModel.cancelOrder(orderId, object : OrderModel.OrderCallBack {
            override fun onComplete(mData: BaseVO<Any?>) {
                // The view is told first, and then the detail is fetched again with the same id so
                // the screen follows the cancel. Code 401 goes to show401 instead of a message.
                if (mData.code == 200) {
                    view.onOrderUserCancleSuc()
                    getSiteFeeDetail(orderId)
                } else if (mData.code == 401) {
                    view.show401()
                } else onError(mData.msg)
            }

            override fun onError(error: String) {
                // Any other failure marks the cancel as failed and then shows the message.
                view.onOrderUserCancleFail()
                view.showMessage(error)
            }

        })
    }

    fun getSiteFeeDetail(orderNO: String) {
        model.getSiteFeeDetail(orderNO, object : SiteFeeOrderDetailModel.SiteFeeOrderDetailCallBack {
            override fun onComplete(info: BaseVO<FeedSiteDetailVo>) {
                if (info.code == 200) {
                    view?.onGetSuc(info.data)
                } else onError(info.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onGetFail()
            }
        })
    }

}
