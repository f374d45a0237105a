/*
 * Fetches the selected partners list from Api via HttpUtils and subscribes it through
 * addActSubscribe. The caller's PartnerSelectCallBack is wrapped in a result adapter that also
 * receives the module's mActivity.
 */
package app.partner.select

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.servicetime.ServiceTimeListActivity
import com.fenlalor.net.HttpUtils
import listener.PartnerSelectCallBack

class PartnerSelectModule(activity: ServiceTimeListActivity) : BaseModule(activity) {
    fun loadPartnerSelected(callback: PartnerSelectCallBack) {
        val result = HttpUtils.getInstance().getService(Api::class.java).getPartnerSelected()
        addActSubscribe(result, PartnerSelectResultCallBack(callback, mActivity))
    }
}
