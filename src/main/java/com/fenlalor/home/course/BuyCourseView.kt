/*
 * Callback contract for the course purchase screen, pairing each outcome with a success method
 * that carries its result and a failure method with no arguments: order creation, WeChat or Alipay
 * payment data, specs, time slots, dates, date SKUs, voucher and code.
 */
package com.fenlalor.home.course

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.CourseCoupon
import com.fenlalor.bean.WxPayVOWxPayVO
import io.swagger.client.CourseHourVO
import io.swagger.client.DateAndPriceVO
import io.swagger.client.OrderVO

interface BuyCourseView:BaseView {
    fun onOrderCreateSuc(params:Map<String,String>,order:OrderVO)
    fun onOrderCreateFail()
    fun onGetPayWx(wxPay: WxPayVOWxPayVO)
    fun onGetPayAli(alipay: AlipayVO)
    fun onGetPayFail()
    fun getGuiGeSuc(guigeList:List<String>,guige:String)
    fun getGuiGeFail()
    fun getShiduanSuc(shiduanList:List<String>)
    fun getShiduanFail()
    fun getDateSuc(dateList:List<DateAndPriceVO>)
    fun getDateFail()
    fun getDateSkuSuc(dateSkuList:List<CourseHourVO>)
    fun getDateSkuFail()
    fun getVoucherSuc(coupon:CourseCoupon)
    fun getVoucherError()
    fun onGetCodeSuc()
    fun onGetCodeFail()

}
