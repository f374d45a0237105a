/*
 * Declares a paged voucher request, filtered by state, that answers through VoucherCallBack's
 * completion or error method.
 */
package com.fenlalor.app.ui.fragment.coupon

import io.swagger.client.VoucherVO
import io.swagger.client.base.BaseVO

interface CouponModel {
    interface VoucherCallBack {
        fun onComplete(data: BaseVO<List<VoucherVO>>)
        fun onError(error: String)
    }

    //优惠券
    fun getVoucher(page: Int, size: Int, state: Int, callbakc: VoucherCallBack)

}
