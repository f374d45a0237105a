/*
 * Issues two partner-service requests through the Api service from HttpUtils. One loads the list
 * filtered by an Int type; the other is a manage call carrying an action, a service id and a
 * status. Both go to addActSubscribe from BaseModule, each paired with an adapter that forwards
 * results to the callback interface the caller supplied.
 */
package app.coachservice

import com.fenlalor.app.api.Api
import androidx.fragment.app.FragmentActivity
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.servicemanager.ServiceManageActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerServiceVO
import io.swagger.client.base.BaseVO

class ServiceManageModule(activity: ServiceManageActivity) : BaseModule(activity) {

    fun loadPartnerServices(type: Int, callBack: ServiceListCallback) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getPartnerService(type)
            , ServiceListRequestCallBack(callBack, mActivity))
    }

    /**
     * action and status are nullable and go to postPartnerServiceManage unchanged, so a null is
     * passed to the Api call as is; sid must be non-null.
     */
    fun manageService(
        action: String?,
        sid: String,
        status: Int?,
        callBack: ServiceManageCallback
    ) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).postPartnerServiceManage(action, sid, status)
            , ServiceManageRequestCallBack(callBack, mActivity))
    }

    /**
     * Unlike the coach-service adapters, these pass the module's mActivity, inherited from
     * BaseModule, to the RxRequestCallBack constructor.
     */
    class ServiceListRequestCallBack(
        private val callback: ServiceListCallback,
        activity: FragmentActivity?
    ) : RxRequestCallBack<BaseVO<List<PartnerServiceVO>>>(activity) {
        /**
         * A null error or result trips the !! assertions in this adapter and the next.
         */
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }

        override fun onSuccess(result: BaseVO<List<PartnerServiceVO>>?) {
            callback.onComplete(result!!)
        }
    }

    class ServiceManageRequestCallBack(
        private val callback: ServiceManageCallback,
        activity: FragmentActivity?
    ) : RxRequestCallBack<BaseVO<Any>>(activity) {
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }

        override fun onSuccess(result: BaseVO<Any>?) {
            callback.onComplete(result!!)
        }
    }
}
