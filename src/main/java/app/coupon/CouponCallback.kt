/*
 * Receives the outcome of adding a coupon: an untyped server result or an error message.
 */
package app.coupon

import io.swagger.client.base.BaseVO

interface CouponCallback {
    fun onComplete(result: BaseVO<Any>)
    fun onError(error: String)
}
