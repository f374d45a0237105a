package ordermodel

import app.order.OrderModule
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

/** Order actions through the activity; the state change posts order/partner state like the partner order list does. */
class OrderModelImp(activity: BaseActivity<*, *>) : com.fenlalor.app.ui.activity.order.OrderModelImp(activity), OrderModel {
    override fun updateOrderState(orderId: String, state: Int, callBack: OrderModule.OrderUpdateCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postOrderPartnerUpDataState(orderId, state),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun OnError(error: String?) = callBack.onError(error!!)
                override fun onSuccess(vo: BaseVO<Any>?) = callBack.onComplete(vo!!)
            })
    }
}
