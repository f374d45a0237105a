package chinabank

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.ProductAreaVO

/** The mall tab's area list: the areas of one placement, and the error path. */
interface MailFragmentView : BaseView {
    fun showProductArea(data: List<ProductAreaVO>?)
    fun hideLoading()
}
