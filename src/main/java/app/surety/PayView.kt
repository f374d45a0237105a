/*
 * Payment screen callbacks: pay parameters as a string map, WxPayVOWxPayVO or AlipayVO payment
 * data, cancellation, and order state results or failures.
 */
package app.surety

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO

import io.swagger.client.OrderPayStateVo

interface PayView : BaseView {
    fun showPayParams(data: kotlin.collections.Map<String, String>?)

    /**获取Pay参数失败**/
    fun onPayParamsFail()

    fun onGetPayWx(wxPay: WxPayVOWxPayVO?)

    fun onPayCancel()

    fun onGetPayAli(alipay: AlipayVO?)

    /**获取支付数据失败**/
    fun onGetPayFail()

    /**获取订单状态失败**/
    fun onOrderGetOrderFail()

    /**获取订单数据成功**/
    fun onOrderGetOrderSuc(orderPayStateVo: OrderPayStateVo?)
}
