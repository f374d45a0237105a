/*
 * Loads a sub-order's refund records through ProductDetailRefundModule and routes the outcome to
 * the RefundListView. Code 200 passes the data to showRefundList, and 401 calls show401. Any other
 * code is treated as an error carrying the server message.
 */
package com.fenlalor.app.ui.activity.productorder

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.RefundformVO

import io.swagger.client.base.BaseVO

import productorder.ProductDetailRefundModule
import productorder.RefundListCallback
import productorder.RefundListView

class ProductDetialRefundPresenter(activity: ProductDetialRefundActivity) : BasePresenter<RefundListView>(activity) {
    /**
     * Created lazily from the activity on the first loadRefunds call.
     */
    private val refundModel: ProductDetailRefundModule by lazy {
        ProductDetailRefundModule(activity)
    }
    
    fun getModel(): ProductDetailRefundModule {
        return refundModel
    }
    
    /**
     * 商品售后列表
     */
    fun loadRefunds(productOrderSubId: String) {
        getModel().loadRefundList(productOrderSubId, object : RefundListCallback {
            override fun onComplete(data: BaseVO<MutableList<RefundformVO>>) {
                if (data.code == 200)
                    view?.showRefundList(data.data)
                else if (data.code == 401)
                    view?.show401()
                else
                    onError(data.msg)
            }
            
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.showRefundEmpty()
            }
        })
    }
    
}
