/*
 * Screen contract that shows an OrderProductVO, plus an onDetailStart signal.
 */
package productorder

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.OrderProductVO

interface OrderProductDetailView : BaseView {
    fun onDetailStart()

    fun showOrderProduct(orderProductVO: OrderProductVO)
}
