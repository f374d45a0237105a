/*
 * Issues benefit-coupon requests for EquityCouponFragment and subscribes them through
 * addFragSubscribe. List results go to CouponListCallback, and results of adding a coupon go to
 * CouponCallback.
 */
package app.coupon

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.rights.EquityCouponFragment
import com.fenlalor.net.HttpUtils

class BenefitCouponModule(fragment: EquityCouponFragment) : BaseModule(fragment) {

    fun loadCoupons(page: Int, pageSize: Int, callback: CouponListCallback) {
        // The last two arguments are null, so only page and pageSize narrow this query.
        val call = HttpUtils.getInstance().getService(Api::class.java).getBenefitCouponGetInfo(page, pageSize, null, null)
        addFragSubscribe(call, CouponListRequestCallBack(callback))
    }

    /**
     * The coupon code is sent as given.
     */
    fun addCoupon(code: String, callback: CouponCallback) {
        val call = HttpUtils.getInstance().getService(Api::class.java).postBenefitcouponAdd(code)
        addFragSubscribe(call, CouponRequestCallBack(callback))
    }

}
