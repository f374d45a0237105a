/*
 * Loads refund records for a productOrderSubId via Api.getProductOrderChinaBankSkuOrderRefund and
 * hands them to addActSubscribe.
 */
package productorder

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.productorder.ProductDetialRefundActivity
import com.fenlalor.net.HttpUtils

class ProductDetailRefundModule(activity: ProductDetialRefundActivity):BaseModule(activity){

    fun loadRefundList(productOrderSubId:String,callback: RefundListCallback){

        // The id goes to the API unchanged; results reach the callback only through the
        // RefundListSubscriber.
        val observable = HttpUtils.getInstance().getService(Api::class.java).getProductOrderChinaBankSkuOrderRefund(productOrderSubId)
        addActSubscribe(observable, RefundListSubscriber(callback) )
    }
}
