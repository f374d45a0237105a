/*
 * Issues the partner detail network requests through the PartnerApi service obtained from
 * HttpUtils. Each call's observable is wrapped in a request-specific RxRequestCallBack adapter and
 * handed to BaseModule's addActSubscribe. All four methods follow the same path: build the call,
 * wrap the caller's callback, then subscribe. Nothing is returned, so results arrive only through
 * the callback. The class declares no fields, so any state it relies on comes from BaseModule and
 * the activity given to the constructor.
 */
package app.partner.detail

import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.partner.partner_page.PartnerApi
import partner.PartnerEvaluateCallback

class PartnerModule : BaseModule {

    constructor(activity: BaseActivity<*, *>) : super(activity)

    /**
     * The arguments go to getPartnerEvaluate in declaration order, and the paging values are not
     * checked here.
     */
    fun loadEvaluates(
            partnerId: Int,
            pageNum: Int,
            pageSize: Int,
            isFilterOutParnterEvaluate: Int,
            callback: PartnerEvaluateCallback
    ) {
        val result = HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerEvaluate(
                        partnerId,
                        pageNum, pageSize, isFilterOutParnterEvaluate
                )
        addActSubscribe(result, EvaluateResultCallBack(callback))
    }

    fun loadPartnerInfo(partnerId: Int, callback: PartnerInfoCallBack) {
        val result = HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerPartnerInfo(partnerId)
        addActSubscribe(result, PartnerInfoResultCallBack(callback))
    }

    fun loadServiceDetail(partnerId: Int, serviceId: Int, callback: PartnerServiceCallBack) {
        val result = HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerServiceDetail(partnerId, serviceId)
        addActSubscribe(result, ServiceDetailResultCallBack(callback))
    }

    fun loadServiceImages(partnerId: Int, serviceId: Int, callback: ServiceImagesCallBack) {
        val result = HttpUtils.getInstance().getService(PartnerApi::class.java)
                .getPartnerServiceDetailImageAndTimeLength(partnerId, serviceId)
        addActSubscribe(result, ServiceImagesResultCallBack(callback))
    }
}
