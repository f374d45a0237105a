/*
 * Screen contract showing a nullable refund list or an empty state.
 */
package productorder

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.RefundformVO

interface  RefundListView : BaseView{

    fun showRefundList(data: List<RefundformVO>?)
    fun showRefundEmpty()
}
