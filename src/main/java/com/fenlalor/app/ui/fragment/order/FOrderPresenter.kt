/*
 * Passes the fragment's page, delete and confirm requests to OrderDetailsModelImp and sends each
 * reply back to the fragment's OrderListView methods. Paging replies go through
 * OrderUserListCallback. It keeps the requested page so that page 1 reaches the First handlers and
 * any other page reaches the More handlers. Non-200 codes are handled like errors: the message is
 * shown, and for delete and confirm hideOrderLoading is also called.
 */
package com.fenlalor.app.ui.fragment.order

import app.order.OrderDetailsModel
import com.fenlalor.app.base.BasePresenter
import app.order.OrderDetailsModelImp
import app.order.OrderListView
import io.swagger.client.OrderListV3VO
import io.swagger.client.base.BaseVO

class FOrderPresenter(var fragment: FOrderFragment) :
    BasePresenter<OrderListView>(fragment) {

    fun getOrderUserList(orderType: String?, type: String, page: Int, pageSize: Int) {
        model.requestOrderUserList(
            orderType,
            type,
            page,
            pageSize,
            OrderUserListCallback(page, this)
        )
    }

    fun deleteOrder(orderId: String, position: Int) {
        model.requestDeleteOrder(orderId, object : OrderDetailsModel.DetailsCallBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                // A null reply throws here; any code other than 200 is passed to onError with the
                // server's message.
                when (vo!!.code) {
                    200 -> {
                        view?.onOrderStatusChanged(position)
                    }
                    else -> {
                        onError(vo.msg)
                    }
                }
            }

            override fun onError(s: String?) {
                view?.showMessage(s.orEmpty())
                view?.hideOrderLoading()
            }
        })
    }

    /** 确认完成, as the order page's confirm does (loadDetail); on 200 the row's status has changed. */
    fun confirmOrder(orderId: String, position: Int) {
        // A 200 code reports the row as changed; a null reply or any other code goes to onError,
        // where a null message is shown as empty text.
        model.loadDetail(orderId, object : OrderDetailsModel.DetailsCallBack {
            override fun onComplete(vo: BaseVO<Any>?) {
                if (vo?.code == 200) view?.onOrderStatusChanged(position) else onError(vo?.msg)
            }

            override fun onError(s: String?) {
                view?.showMessage(s.orEmpty())
                view?.hideOrderLoading()
            }
        })
    }

    class OrderUserListCallback(val page: Int, private val presenter: FOrderPresenter) :
        OrderDetailsModel.OrderListCallback {
        override fun onComplete(mData: BaseVO<List<OrderListV3VO>>) {
            when (mData.code) {
                200 -> {
                    // Page 1 replaces the fragment's list, and every later page is appended to it.
                    if (page == 1) {
                        presenter.view?.onOrderListFirstSuc(mData.data)
                    } else {
                        presenter.view?.onOrderListMoreSuc(mData.data)
                    }
                }
                else -> {
                    onError(mData.msg)
                }
            }
        }

        override fun onError(error: String) {
            // The fail handler runs before the message is shown, for transport errors and non-200
            // codes alike.
            if (page == 1) {
                presenter.view?.onOrderListFirstFail()
            } else {
                presenter.view?.onOrderListMoreFail()
            }
            presenter.view?.showMessage(error)
        }
    }

    /**
     * Created lazily on the first request, with the fragment passed in.
     */
    private val model by lazy { OrderDetailsModelImp(fragment) }

}
