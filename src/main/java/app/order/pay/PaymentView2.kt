/*
 * View contract for a payment screen. It shows the order and bank account, SMS code entry, Alipay
 * and WeChat Pay launches, tips and dialogs, and the loading, processing, success, failure and
 * retry states.
 */
package app.order.pay

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.Activity6ChinaBankGoAccountVO
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.bean.TipMessage
import io.swagger.client.WxPayVO

interface PaymentView2 : BaseView {
    fun showProductOrder(vo: ProductOrderVO)

    fun showChinaBankAccount(vo: Activity6ChinaBankGoAccountVO)

    //展示短信验证码输入框
    fun showSmsCodeInput()

    fun showAlipayPage()

    fun showTipMessage(tipMessage: TipMessage)

    //支付失败
    fun showPayFailure()

    fun showPayRetry()

    fun showTipDialog(tipMessage: TipMessage)

    /**
     * Unlike showAlipayPage, this call carries the AlipayVO order data.
     */
    fun showAlipayOrder(aliPayVO: AlipayVO)

    fun showWxPay(wxPayVO: WxPayVO)

    fun showPayLoading()

    //显示验证码发送成功
    fun onGetSmsSuc()

    //隐藏loading
    fun hidePayLoading()

    //显示验证码发送失败
    fun onGetSmsFail()


    fun showPayProcessing()

    //支付成功
    fun showPaySuccess()
}
