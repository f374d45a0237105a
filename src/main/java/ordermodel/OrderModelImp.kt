/*
 * Extends the shared order model implementation and swaps in partner endpoints. getOrderDetail is
 * overridden to load the partner's order detail, and updateOrderState adds the partner state
 * change. Both methods subscribe through addActSubscribe with an RxRequestCallBack built on
 * mActivity, then hand the reply or the error to the caller's callback.
 */
package ordermodel

import app.order.OrderModule
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import com.fenlalor.bean.MyOrderDetilVO
import io.swagger.client.base.BaseVO

/** Order actions through the activity; the detail and the state change are the coach's (order/partner/...) like the partner order list. */
class OrderModelImp(activity: BaseActivity<*, *>) : com.fenlalor.app.ui.activity.order.OrderModelImp(activity), OrderModel {
    override fun updateOrderState(orderId: String, state: Int, callBack: OrderModule.OrderUpdateCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postOrderPartnerUpDataState(orderId, state),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                // Because of the !!, a null error text or a null reply throws NullPointerException
                // here instead of reaching the callback.
                override fun OnError(error: String?) = callBack.onError(error!!)
                override fun onSuccess(vo: BaseVO<Any>?) = callBack.onComplete(vo!!)
            })
    }

    override fun getOrderDetail(id: String?, callBack: com.fenlalor.app.ui.activity.order.OrderModel.OrderDetailCallBack) {
        // When id is null, id!! throws before any request is made.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getOrderPartnerDetail(id!!),
            object : RxRequestCallBack<BaseVO<MyOrderDetilVO>>(mActivity) {
                override fun OnError(error: String?) = callBack.onError(error!!)
                override fun onSuccess(vo: BaseVO<MyOrderDetilVO>?) = callBack.onComplete(vo!!)
            })
    }
}
