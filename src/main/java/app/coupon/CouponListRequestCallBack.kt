/*
 * Adapts RxRequestCallBack to CouponListCallback by passing each coupon list result or error
 * string, unchanged, to the wrapped callback.
 */
package app.coupon

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.BenefitCouponVO
import io.swagger.client.base.BaseVO

class CouponListRequestCallBack(private val callback: CouponListCallback) : RxRequestCallBack<BaseVO<List<BenefitCouponVO>>>() {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<List<BenefitCouponVO>>) {
        callback.onComplete(httpResult)
    }

}
