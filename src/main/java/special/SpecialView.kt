package selrovex

import com.fenlalor.app.base.BaseView
import io.swagger.client.SelroVexDetailVO
import io.swagger.client.SelroVexVO

/**
 * All three show methods accept null, so implementations must handle a missing payload.
 */
interface SelroVexView : BaseView {

    fun showLoading11()

    fun hideLoading()

    fun showSpecialList(specials: SelroVexVO?)

    fun showSpecialDetail(data: SelroVexDetailVO?)

    fun showSpecialDetailRefresh(data: SelroVexDetailVO?)
}
