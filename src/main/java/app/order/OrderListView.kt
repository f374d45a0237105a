/*
 * Declares BaseView callbacks for first and further pages of OrderListV3VO orders, both nullable,
 * plus loading and status changes.
 */
package app.order

import com.fenlalor.app.base.BaseView
import io.swagger.client.OrderListV3VO

interface OrderListView : BaseView {
    fun onOrderListFirstSuc(list: List<OrderListV3VO>?)
    fun onOrderListFirstFail()
    fun onOrderListMoreSuc(list: List<OrderListV3VO>?)
    fun onOrderListMoreFail()
    fun hideOrderLoading()
    fun onOrderStatusChanged(status: Int)
}
