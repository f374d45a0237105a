/*
 * Screen callbacks for voucher lists, with separate success and failure methods for the first page
 * and for each further page.
 */
package com.fenlalor.app.ui.fragment.coupon

import com.fenlalor.app.base.BaseView
import io.swagger.client.VoucherVO

interface CouponView : BaseView {
    //第一页
    fun onFirstListSuc(data: MutableList<out VoucherVO>)
    fun onFirstListFail()
    //加载更多
    fun onMoreListSuc(data: List<out VoucherVO>)
    fun onMoreListFail()
}
