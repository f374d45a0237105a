/*
 * Receives a single CourseCoupon on success, or a failure that carries no detail.
 */
package course.voucher

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.CourseCoupon

interface VoucherView : BaseView {

    fun getVoucherSuc(item: CourseCoupon)

    fun getVoucherError()
    
}
