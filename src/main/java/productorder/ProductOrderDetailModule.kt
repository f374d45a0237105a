/*
 * Requests a product order's detail and routes the outcome to a ProductOrderDetailCallback.
 */
package productorder

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.productorder.ProductOrderDetailsActivity
import com.fenlalor.net.HttpUtils

class ProductOrderDetailModule(activity:ProductOrderDetailsActivity):BaseModule(activity){
        fun loadOrderDetail(orderId:String,callback: ProductOrderDetailCallback){

        // Each call builds its own subscriber, so each load reports to the callback passed with
        // it.
        val observable = HttpUtils.getInstance().getService(Api::class.java).getProductOrderDetail(orderId)
        addActSubscribe(observable, ProductOrderDetailSubscriber( callback) )

    }
}
