/*
 * Screen contract showing a possibly null ProductOrderVO, plus an onDetailStart signal.
 */
package productorder

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ProductOrderVO

interface ProductOrderDetailView : BaseView {
    fun onDetailStart()

    fun showProductOrder(productOrderVO: ProductOrderVO?)
}
