/*
 * Callbacks through which the payment screen learns whether an order was created, and whether
 * Alipay or WeChat payment data arrived.
 */
package com.fenlalor.sitefee.v

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.bean.WxPayVOWxPayVO

interface ConfirmPaySiteFeeView: BaseView {

    /**
     * 支付宝支付   微信支付
     */
    fun onGetPayAli(alipay: AlipayVO?)
    fun onGetPayWx(vo: WxPayVOWxPayVO?)
    fun onGetPayFail()

    /**
     * 创建订单成功
     */
    fun onOrderCreateSuc(map: Map<String, String>?, orderInfo: FieldFeeConfirmVO)
    fun onOrderCreateFail()
}
