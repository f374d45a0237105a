/*
 * Posts a report body to the Api service and forwards the reply or error text to a ReportCallback.
 */
package app.report

import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.ReportReqVO
import io.swagger.client.base.BaseVO

/**
 * Sends a report (user/report) and hands the reply to the callback unchanged.
 */
class ReportModule(activity: FragmentActivity) : BaseModule(activity) {

    fun submitReport(body: ReportReqVO, callback: ReportCallback) {
        // The subscription is tied to the activity, and RxRequestCallBack is also given mActivity.
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postUserReport(body),
            object : RxRequestCallBack<BaseVO<Any>>(mActivity) {
                override fun onSuccess(data: BaseVO<Any>) = callback.onComplete(data)
                override fun OnError(error: String) = callback.onError(error)
            })
    }
}
