/*
 * Wraps two coach-service SKU requests, a load by teach service id and a save of a
 * PartnerServiceTeachSkuRelAndImgReqVO body. Each builds its call from the Api service obtained
 * through HttpUtils and hands it to addActSubscribe from BaseModule, together with an adapter.
 * That adapter forwards the RxRequestCallBack result or error to the callback interface the caller
 * supplied.
 */
package app.coachservice

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.servicemanager.EditCoachServiceActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.PartnerServiceTeachSkuAndImgVO
import io.swagger.client.PartnerServiceTeachSkuRelAndImgReqVO
import io.swagger.client.base.BaseVO

class CoachServiceModule(activity: EditCoachServiceActivity) : BaseModule(activity) {
    fun loadCoachSku(teachServiceId: String, callback: CoachSkuCallback) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .getPartnerCoachServiceSku(teachServiceId)
            , CoachSkuRequestCallBack(callback))
    }

    fun saveCoachSku(body: PartnerServiceTeachSkuRelAndImgReqVO, callback: CoachSkuSaveCallback) {
        this.addActSubscribe(HttpUtils.getInstance().getService(Api::class.java)
            .postCoachServiceSku(body)
            , CoachSkuSaveRequestCallBack(callback))
    }

    /**
     * Adapts the nullable RxRequestCallBack hooks to the non-null parameters of CoachSkuCallback,
     * and uses the no-argument superclass constructor.
     */
    class CoachSkuRequestCallBack(private val callback: CoachSkuCallback)
        : RxRequestCallBack<BaseVO<PartnerServiceTeachSkuAndImgVO>>() {
        /**
         * A null error string makes the !! assertion throw before onError is reached; the same
         * holds for result in onSuccess and in the save adapter below.
         */
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }

        override fun onSuccess(result: BaseVO<PartnerServiceTeachSkuAndImgVO>?) {
            callback.onComplete(result!!)
        }
    }

    class CoachSkuSaveRequestCallBack(private val callback: CoachSkuSaveCallback)
        : RxRequestCallBack<BaseVO<Any>>() {
        override fun OnError(error: String?) {
            callback.onError(error!!)
        }

        override fun onSuccess(result: BaseVO<Any>?) {
            callback.onComplete(result!!)
        }
    }
}
