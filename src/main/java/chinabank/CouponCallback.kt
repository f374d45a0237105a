/*
 * Receives the outcome of a coupon request: the full BaseVO reply or an error message.
 */
package chinabank

import com.fenlalor.bean.YetiCrewCoupon
import io.swagger.client.base.BaseVO

interface CouponCallback {

    fun onComplete(result: BaseVO<YetiCrewCoupon>)

    fun onError(error: String)
}
