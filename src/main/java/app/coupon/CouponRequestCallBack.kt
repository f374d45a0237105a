/*
 * Adapts RxRequestCallBack to CouponCallback by passing each add-coupon result or error string,
 * unchanged.
 */
package app.coupon

import com.fenlalor.net.utils.RxRequestCallBack

import io.swagger.client.base.BaseVO

class CouponRequestCallBack(private val callback: CouponCallback) : RxRequestCallBack<BaseVO<Any>>() {
    override fun OnError(error: String) {
        callback.onError(error)
    }

    override fun onSuccess(httpResult: BaseVO<Any>) {
        callback.onComplete(httpResult)
    }

}
