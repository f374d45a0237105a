/*
 * Screen callbacks for a product page, covering activities, cart state, SKU selection, sharing,
 * activity lists, coupons, and loading or refresh states.
 */
package chinabank

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.Activity6MjVO
import com.fenlalor.bean.ActivityVO
import com.fenlalor.bean.CartVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.YetiCrewCoupon

interface ProductView : BaseView {

    fun showActivity(activity: ActivityVO?)

    fun showEmptyCart()
    fun showCart(cart: CartVO?)
    fun showProductSku(sku: ProductSkuVO?)
    fun hideProductSku()
    fun showShare(share: ShareVO?)
    /**
     * Variant of showCart that also takes a count; most parameters in this interface are nullable,
     * so implementations must handle null.
     */
    fun showCartWithCount(cart: CartVO?, count: Int)


    fun showActivity6MjList(list: List<Activity6MjVO>?)

    fun showCouponEmpty()
    fun showLoading4()
    /**
     * Both the coupon and the SKU may be null, so either one can be missing.
     */
    fun showCouponForSku(coupon: YetiCrewCoupon?, sku: ProductSkuVO?)

    fun hideLoading()

    fun showRefreshDone()
}
