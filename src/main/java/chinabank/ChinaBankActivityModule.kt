/*
 * Issues two activity requests for the mall screen through BaseModule.addActSubscribe, which runs
 * each one on the io scheduler and delivers on the main thread. Each request gets its own
 * RxRequestCallBack subclass, which forwards the success reply or the error text unchanged to the
 * caller's ShareCallback or CouponCallback.
 */
package chinabank

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.mall.MailActivity
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.YetiCrewCoupon
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

class ChinaBankActivityModule(activity: MailActivity) : BaseModule(activity) {

    /**
     * A new ShareIndexCallback is created for each call, and it passes the reply on to the given
     * ShareCallback.
     */
    fun getShareIndex(callback: ShareCallback) {
        addActSubscribe(
            HttpUtils.getInstance()
                .getService(Api::class.java)
                .getActivityChinaBanckShareIndex()
                ,
            ShareIndexCallback(callback)
        )
    }

    /**
     * Today's residue order count comes back typed as YetiCrewCoupon, hence CouponCallback.
     */
    fun getResidueOrderNum(callback: CouponCallback) {
        addActSubscribe(
            HttpUtils.getInstance()
                .getService(Api::class.java)
                .getActivityChinaBankResidueOrderNumToday()
                ,
            ResidueOrderCallback(callback)
        )
    }

    /**
     * No activity is passed to RxRequestCallBack here; both outcomes are forwarded unchanged.
     */
    class ShareIndexCallback(
        private val callback: ShareCallback
    ) : RxRequestCallBack<BaseVO<ShareVO>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        /**
         * Nothing in the BaseVO is inspected; the ShareCallback receives it as is.
         */
        override fun onSuccess(httpResult: BaseVO<ShareVO>) {
            callback.onComplete(httpResult)
        }
    }

    /**
     * Forwards results the same way as ShareIndexCallback, for the residue count typed as
     * YetiCrewCoupon; the BaseVO is not inspected before it is passed on.
     */
    class ResidueOrderCallback(
        private val callback: CouponCallback
    ) : RxRequestCallBack<BaseVO<YetiCrewCoupon>>() {
        override fun OnError(error: String) {
            callback.onError(error)
        }

        override fun onSuccess(httpResult: BaseVO<YetiCrewCoupon>) {
            callback.onComplete(httpResult)
        }
    }
}
