/*
 * View contract that receives an order's payment state, or a failure to fetch it.
 */
package order

import com.fenlalor.app.base.BaseView
import io.swagger.client.OrderPayStateVo

interface OrderView : BaseView {
    fun onOrderGetOrderSuc(body: OrderPayStateVo)

    fun onOrderGetOrderFail()

}
