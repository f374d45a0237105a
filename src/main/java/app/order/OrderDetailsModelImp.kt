/*
 * Sends the order requests (confirm completion, delete and the paged user order list) and forwards
 * each reply to the caller's callback. Whichever host the module was built with owns the
 * subscriptions, and the same host supplies the context given to each RxRequestCallBack.
 */
package app.order

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.reactivex.Observable
import io.swagger.client.OrderListV3VO
import io.swagger.client.base.BaseVO

/**
 * OrderDetailsModel over Api: subscribed through the activity when built with one, else through the
 * fragment.
 */
class OrderDetailsModelImp : BaseModule, OrderDetailsModel {
    constructor(activity: FragmentActivity) : super(activity)
    constructor(fragment: Fragment) : super(fragment)

    /**
     * The activity is preferred, and the fragment is used only when no activity was given.
     */
    private fun <T> subscribe(observable: Observable<T>, callback: RxRequestCallBack<T>) {
        if (mActivity != null) addActSubscribe(observable, callback) else addFragSubscribe(observable, callback)
    }

    /**
     * The fragment's context is null while it is not attached, so the callback may get no context.
     */
    private fun ctx() = mActivity ?: mFragment?.context

    override fun loadDetail(orderId: String, callBack: OrderDetailsModel.DetailsCallBack) {
        // This sends the confirm-completion request for the order.
        subscribe(HttpUtils.getInstance().getService(Api::class.java).getOrderUserConfirmCompletion(orderId), DetailsCallBackImpl(callBack, ctx()))
    }

    override fun requestDeleteOrder(orderId: String, callBack: OrderDetailsModel.DetailsCallBack) {
        subscribe(HttpUtils.getInstance().getService(Api::class.java).deleteOrder(orderId), DetailsCallBackImpl(callBack, ctx()))
    }

    override fun requestOrderUserList(orderType: String?, type: String, page: Int, pageSize: Int, callBack: OrderDetailsModel.OrderListCallback) {
        getOrderList(orderType, type, page, pageSize, callBack)
    }

    /** Used by the other-orders tabs: the same list, another type. */
    fun getOrderList(state: String?, type: String, page: Int, pageSize: Int, callBack: OrderDetailsModel.OrderListCallback) {
        // A null state is sent as an empty string.
        subscribe(HttpUtils.getInstance().getService(Api::class.java).getOrderUserListV3(state.orEmpty(), type, page, pageSize),
            object : RxRequestCallBack<BaseVO<List<OrderListV3VO>>>(ctx()) {
                // OrderListCallback takes a non-null String, so a null error becomes empty.
                override fun OnError(error: String?) = callBack.onError(error.orEmpty())
                override fun onSuccess(data: BaseVO<List<OrderListV3VO>>) = callBack.onComplete(data)
            })
    }

    /**
     * Confirm and delete both reply with a bare BaseVO<Any>, so one nested class serves both.
     */
    private class DetailsCallBackImpl(val callBack: OrderDetailsModel.DetailsCallBack, context: android.content.Context?) :
        RxRequestCallBack<BaseVO<Any>>(context) {
        override fun OnError(error: String?) = callBack.onError(error)
        override fun onSuccess(data: BaseVO<Any>?) = callBack.onComplete(data)
    }
}
