/*
 * Screen contract that shows or appends order lists, shows an empty state and hides loading-more.
 */
package productorder

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ProductOrderVO

interface  ProductOrderListView :BaseView{

    fun showOrderList(data: List<ProductOrderVO>?)

    fun showOrderEmpty()

    fun  hideLoadingMore()

    fun appendOrderList(data: List<ProductOrderVO>?)

}
