/*
 * Declares BaseView callbacks for showing or appending nullable OrderListVO pages, plus empty,
 * loading, error and per-status count changes.
 */
package app.order

import com.fenlalor.app.base.BaseView
import io.swagger.client.OrderListVO

interface OrderPageView : BaseView {
    fun showOrders(orders: List<OrderListVO>?)
    fun appendOrders(orders: List<OrderListVO>?)
    fun showOrderEmpty()
    fun hideOrderPageLoading()
    fun onOrderError()
    fun onOrderCountChanged(status: Int, count: Int)
}
