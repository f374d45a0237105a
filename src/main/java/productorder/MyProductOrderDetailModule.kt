/*
 * Fetches one product order's detail by id via Api.MygetProductOrderDetail and hands the
 * observable, with a subscriber wrapping the callback, to addActSubscribe.
 */
package productorder

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.productorder.MyProductOrderDetailsActivity
import com.fenlalor.net.HttpUtils

internal class MyProductOrderDetailModule(activity: MyProductOrderDetailsActivity) : BaseModule(activity) {

     fun loadOrderDetail(orderId: String, callback: OrderProductDetailCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java).MygetProductOrderDetail( orderId)
        addActSubscribe(observable, MyProductOrderDetailSubscriber(callback))
    }

}
