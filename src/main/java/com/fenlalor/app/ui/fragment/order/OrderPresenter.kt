/*
 * Loads paged order lists and changes an order's state through OrderModuleImpl, then passes each
 * reply to the OrderPageView. A reply counts as success only when its code is 200. Any other code
 * goes down the same onError path as a failed request. Each paged load gets its own
 * OrderListCallback, which keeps the page number so the reply knows whether to replace or append.
 */
package com.fenlalor.app.ui.fragment.order

import app.order.OrderModule
import app.order.OrderModuleImpl
import app.order.OrderPageView
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.base.BaseView
import io.swagger.client.OrderListVO
import io.swagger.client.base.BaseVO

/**
 * @desc   : 订单
 */

class OrderPresenter : BasePresenter<OrderPageView> {

    lateinit var fragment : OrderFragment
    constructor(fragment : OrderFragment):super (fragment){
       this.fragment = fragment
    }

    /**
     * Created on the first loadOrders or updateOrderStatus call, after the constructor has set the
     * lateinit fragment, so fragment is always initialised by then.
     */
    val model: OrderModuleImpl by lazy {
        OrderModuleImpl(fragment)
    }

    /**
     * 获取订单列表
     */
    fun loadOrders(statusId: Int, pageNum: Int, pageSize: Int) {
        // A new callback per request captures pageNum, so each reply is handled for the page it
        // was asked for.
        model.loadOrderPartnerList(statusId, pageNum, pageSize, OrderListCallback(pageNum, this))
    }

    /**
     * 更改订单状态
     */
    fun updateOrderStatus(orderId: String, state: Int, index: Int) {
        // index is not sent to the model; it is handed back to the view with the new state so the
        // view can update that row.
        model.updateOrderState(orderId, state, object : OrderModule.OrderUpdateCallback {
            override fun onComplete(mData: BaseVO<Any>) {
                if (mData.code == 200){
                    view?.onOrderCountChanged(index, state)
                }else{
                    onError(mData.msg)
                }
            }

            // A failure shows the message and hides the page loading indicator; the row's state is
            // left unchanged.
            override fun onError(error: String) {
                (view as BaseView?)?.showMessage(error)
                view?.hideOrderPageLoading()
            }
        })
    }

    /**
     * @desc   : 订单分页加载回调
     */
    class OrderListCallback(private val page: Int, private val presenter : OrderPresenter) :
        OrderModule.OrderListCallback {
        override fun onComplete(mData: BaseVO<List<OrderListVO>>) {
            if (mData.code == 200) {
                // Page 1 replaces the shown list; any other page number appends to it.
                if (page == 1) {
                    presenter.view?.showOrders(mData.getData())
                } else {
                    presenter.view?.appendOrders(mData.getData())
                }
            } else {
                onError(mData.msg)
            }
        }

        override fun onError(error: String) {
            // For example, a failure on page 3 calls showOrderEmpty instead of onOrderError; the
            // message is shown either way.
            if (page == 1) {
                presenter.view?.onOrderError()
            }else{
                presenter.view?.showOrderEmpty()
            }
            presenter.view?.showMessage(error)
        }
    }


}
