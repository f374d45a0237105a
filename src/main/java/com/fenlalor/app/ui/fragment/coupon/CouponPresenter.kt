/*
 * Connects CouponFragment to the voucher model. It passes page, size and state straight through
 * and sorts each reply by code into the success, 401 or error path.
 */
package com.fenlalor.app.ui.fragment.coupon

import com.fenlalor.app.base.BasePresenter
import io.swagger.client.VoucherVO
import io.swagger.client.base.BaseVO

/** Loads one page of the vouchers in one state; page 1 goes to the first-page callbacks. */
class CouponPresenter(fragment: CouponFragment) : BasePresenter<CouponView>(fragment) {

    private val model = CouponModelImp(fragment)

    fun loadVouchers(page: Int, size: Int, state: Int) {
        model.getVoucher(page, size, state, object : CouponModel.VoucherCallBack {
            override fun onComplete(data: BaseVO<List<VoucherVO>>) {
                // Any code other than 200 or 401 goes through onError with the server's message,
                // so it ends in the same fail callback as a network error.
                when (data.code) {
                    // Null data on a 200 reply is treated as an empty page.
                    200 -> if (page == 1) view?.onFirstListSuc((data.data ?: emptyList()).toMutableList())
                    else view?.onMoreListSuc(data.data ?: emptyList())
                    401 -> view?.show401()
                    else -> onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                // The same page test as on success decides which fail callback the fragment gets.
                if (page == 1) view?.onFirstListFail() else view?.onMoreListFail()
            }
        })
    }
}
