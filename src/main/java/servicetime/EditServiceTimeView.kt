package servicetime

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerManageVO

/** The edit-service-time screen: the coach's selected dates, and the outcome of saving new ones. */
interface EditServiceTimeView : BaseView {
    fun onDatesLoaded(list: List<PartnerManageVO>?)
    fun dismissLoading()
    fun onSetTimeSuccess()
    fun onSetTimeError(message: String?)
}
