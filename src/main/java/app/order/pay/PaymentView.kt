package app.order.pay

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import io.swagger.client.PartnerDateFieldVO
import io.swagger.client.PartnerVO
import io.swagger.client.VoucherVO

/**
 * Screen of ConfirmOrderPresenter (ConfirmOrderActivity): partner, fields, dates, times, vouchers,
 * the created order, the SMS code and the pay data of WeChat Pay or Alipay.
 */
interface PaymentView : BaseView {
    fun showPartner(partnerVO: PartnerVO?)
    fun onUserInfoFail()
    fun showPartnerDates(list: MutableList<PartnerDateFieldVO>?)
    fun showPhoneCodes(phoneCodeList: MutableList<String>?)
    fun showCodeList(timeCodeList: MutableList<String>?)
    fun showVouchers(map: MutableMap<String, MutableList<VoucherVO>>?)
    fun hideLoading()
    fun showPartnerInfo(map: MutableMap<String, String>?)
    fun onOrderCreateFail()
    fun onGetCodeSuc()
    fun onGetCodeFail()
    fun onGetPayAli(alipayVO: AlipayVO?)
    fun onGetPayWx(wxPayVO: WxPayVOWxPayVO?)
    fun onGetPayFail()
}
