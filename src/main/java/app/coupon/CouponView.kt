/*
 * Screen contract for coupon lists, including paging, refresh, empty and end-of-list states. It
 * takes ArrayList<EquityCouponBean>, not the BenefitCouponVO lists that the coupon callbacks
 * deliver.
 */
package app.coupon

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.EquityCouponBean

import java.util.ArrayList

interface CouponView : BaseView {
    fun showCoupons(coupons: ArrayList<EquityCouponBean>)
    fun appendCoupons(coupons: ArrayList<EquityCouponBean>)
    fun onRefreshComplete()
    fun hideLoading()
    fun showEmpty()
    fun showLoadMoreEnd()

}
