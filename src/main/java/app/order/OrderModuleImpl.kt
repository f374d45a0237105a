/*
 * Implements OrderModule's requests for a fragment: loading a filtered, paged partner order list
 * and updating one order's state. Each call gets the Api service from HttpUtils, pairs the request
 * with a private adapter and passes both to addFragSubscribe. The adapters take the fragment's
 * context, which may be null, and apply !! before forwarding each error string or BaseVO result
 * unchanged to the caller's callback.
 */
package app.order

import android.content.Context
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.fragment.order.OrderFragment
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.OrderListVO
import io.swagger.client.base.BaseVO

/**
 * 订单模块实现类
 * 实现订单相关的业务逻辑
 */
class OrderModuleImpl : BaseModule, OrderModule {
    
    constructor(fragment: OrderFragment) : super(fragment)
    
    /**
     * 加载订单列表（带状态筛选）
     *
     * @param state 订单状态
     * @param page 页码
     * @param pageSize 每页数量
     * @param callBack 回调
     */
    fun loadOrderPartnerList(state: Int, page: Int, pageSize: Int, callBack: OrderModule.OrderListCallback) {
        // state, page and pageSize go to getOrderPartnerList in that order; no range checks are
        // made here.
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .getOrderPartnerList(state, page, pageSize),
            OrderListCallBackImpl(callBack, mFragment.context)
        )
    }
    
    /**
     * Sends orderId and the new state code in one post; the outcome arrives through
     * OrderUpdateCallBackImpl.
     */
    override fun updateOrderState(orderId: String, state: Int, callBack: OrderModule.OrderUpdateCallback) {
        addFragSubscribe(
            HttpUtils.getInstance().getService(Api::class.java)
                .postOrderPartnerUpDataState(orderId, state),
            OrderUpdateCallBackImpl(callBack, mFragment.context)
        )
    }
    
    /**
     * 订单列表回调实现
     */
    private class OrderListCallBackImpl(
        private val callback: OrderModule.OrderListCallback,
        context: Context?
    ) : RxRequestCallBack<BaseVO<List<OrderListVO>>>(context) {
        /**
         * This throws NullPointerException on a null message.
         */
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }
        
        override fun onSuccess(vo: BaseVO<List<OrderListVO>>?) {
            callback.onComplete(vo!!)
        }
    }
    
    /**
     * 订单更新回调实现
     */
    private class OrderUpdateCallBackImpl(
        private val callback: OrderModule.OrderUpdateCallback,
        context: Context?
    ) : RxRequestCallBack<BaseVO<Any>>(context) {
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }
        
        override fun onSuccess(vo: BaseVO<Any>?) {
            callback.onComplete(vo!!)
        }
    }
}
