package partner

import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.organization.OrganizationActivity
import com.fenlalor.partner.partner_page.PartnerApi

/**
 * Takes an [OrganizationActivity] as the BaseModule constructor param
 * and hands the response to a [PartnerEvaluateSubscriber].
 */
class PartnerEvaluateModule(activity: OrganizationActivity) : BaseModule(activity) {
    /**
     * pageNum, pageSize, type and id go to getPartnerEvaluate unchanged, in this order.
     */
    fun loadPartnerEvaluate(
        pageNum: Int,
        pageSize: Int,
        type: Int,
        id: Int,
        callback: PartnerEvaluateCallback
    ) {
        // The request is subscribed through the host activity.
        addActSubscribe(
            HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerEvaluate(pageNum, pageSize, type, id),
            PartnerEvaluateSubscriber(callback)
        )
    }
}
