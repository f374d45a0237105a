package withdrawal

import com.fenlalor.app.base.BaseView
import io.swagger.client.IncomeExpendVO
import io.swagger.client.PantnerAccountVO

/** The partner account screen: its totals and the paged income/expense list. */
interface MyAccountView : BaseView {
    fun showAccountInfo(accountVO: PantnerAccountVO?)
    fun onIncomeListLoaded(incomeList: MutableList<IncomeExpendVO>?)
    fun onLoadMoreSuc(incomeList: MutableList<IncomeExpendVO>?)
    fun finishRefresh()
    fun onRefreshEnd()
    fun onNoMoreData()
}
