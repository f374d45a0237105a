package partnerview

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyOrderVO
import com.fenlalor.bean.SetOrderVO
import io.swagger.client.PantnerAccountVO
import io.swagger.client.PartnerVO
import io.swagger.client.UserVO

/** The partner's own page: user, partner info, order counts, order settings and account. */
interface PartnerView : BaseView {
    fun onGetUserInfoSuc(user: UserVO?)
    fun onGetUserInfoFail()
    fun onPartnerInfo(vo: PartnerVO?)
    fun onPartnerInfoFail()
    fun showMyOrderInfo(vo: MyOrderVO?)
    fun onMyOrderFail()
    fun showSetOrderInfo(vo: SetOrderVO?)
    fun onSetOrderFail()
    fun showAccountInfo(vo: PantnerAccountVO?)
    /** The account could not be loaded: the amounts show 0.00. */
    fun onNoMoreData()
    /** Saving the work switch failed. */
    fun onUpdatePartnerFail()
}
