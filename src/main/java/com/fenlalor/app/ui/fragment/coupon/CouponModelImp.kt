/*
 * Fetches one page of vouchers for a given state from the Api service and passes the outcome to
 * the caller's VoucherCallBack.
 */
package com.fenlalor.app.ui.fragment.coupon

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.VoucherVO
import io.swagger.client.base.BaseVO

class CouponModelImp(fragment: CouponFragment) : BaseModule(fragment), CouponModel {
    override fun getVoucher(page: Int, size: Int, state: Int, callbakc: CouponModel.VoucherCallBack) {
        val subscribe = HttpUtils.getInstance().getService(Api::class.java)
            .getVoucher(page, size, state)
        // The request and a callback built with the fragment's context go to addFragSubscribe from
        // BaseModule. On success the whole BaseVO is passed on unchanged, and on failure only the
        // error text is passed.
        addFragSubscribe(subscribe, object : RxRequestCallBack<BaseVO<List<VoucherVO>>>(mFragment.context) {
            override fun onSuccess(httpResult: BaseVO<List<VoucherVO>>) {
                callbakc.onComplete(httpResult)
            }

            override fun OnError(error: String) {
                callbakc.onError(error)
            }
        })
    }


}
