/*
 * Receives the outcome of a benefit-coupon list request: a page of coupons or an error message.
 */
package app.coupon

import io.swagger.client.BenefitCouponVO
import io.swagger.client.base.BaseVO

interface CouponListCallback {
    fun onComplete(result: BaseVO<List<BenefitCouponVO>>)
    fun onError(error: String)
}
