/*
 * Callback contract the sign-up presenter drives, with separate success and failure methods for
 * WeChat payment, Alipay payment, order state and order creation. Both payment paths share
 * onGetPayFail, and 401 uses show401 inherited through BaseView.
 */
package com.fenlalor.community.dialog

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.OrderVO

interface SignActiviteView:BaseView{

    fun onGetPayWx(wxPayVO: WxPayVOWxPayVO?)
    fun onGetPayAli(alipayVO: AlipayVO?)
    fun onGetPayFail()
    fun onOrderGetOrderSuc(mData: OrderPayStateVo?)
    fun onOrderGetOrderFail()
    fun onOrderCreateSuc(data: Map<String, String>?,order: OrderVO)
    fun onOrderCreateFail()

}
