/*
 * Issues the two requests a surety order screen needs: creating an ensure price entry from a price
 * string, and fetching an order's pay state by id; each pairs an Api observable with an adapter
 * that forwards to the caller's callback.
 */
package app.surety

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.surety.CreateSuretyOrderActivity
import com.fenlalor.net.HttpUtils

class CreateSuretyOrderModule(activity: CreateSuretyOrderActivity) : BaseModule(activity) {
    fun createEnsurePrice(price: String, callback: StringMapCallback) {
        // Unlike getOrderPayState, this adapter receives no activity context.
        addActSubscribe(
            HttpUtils.getInstance().getService(Api::class.java).createEnsurePrice(price),
            EnsurePriceRequestCallback(callback)
        )
    }

    fun getOrderPayState(oId: String, callBack: OrderPayStateCallback) {
        val observable = HttpUtils.getInstance().getService(Api::class.java).getOrderGetOrderState(oId)
        addActSubscribe(observable, OrderPayStateRequestCallback(callBack, mActivity))
    }
}
