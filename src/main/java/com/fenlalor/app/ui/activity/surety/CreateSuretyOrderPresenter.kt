/*
 * Connects the deposit screen to two models: CreateSuretyOrderModule creates the deposit order and
 * reads its pay state, and ConfirmOrderModel fetches WeChat or Alipay parameters and cancels
 * payments. Both models are created lazily on first use. Each callback turns code 200 into the
 * matching view success call. Where it is handled, 401 goes to show401, and other codes fall
 * through to that callback's own onError.
 */
package com.fenlalor.app.ui.activity.surety

import app.surety.CreateSuretyOrderModule
import app.surety.OrderPayStateCallback
import app.surety.PayView
import app.surety.StringMapCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderModel
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

class CreateSuretyOrderPresenter(activity: CreateSuretyOrderActivity) :
    BasePresenter<PayView>(activity) {
    private val modelLazy = lazy { CreateSuretyOrderModule(activity) }
    val model by modelLazy

    private val confirmOrderLazy = lazy { ConfirmOrderModel(activity) }
    val confirmOrder by confirmOrderLazy

    /**
     * A non-200 reply is routed to onError, which calls onPayCancel and shows the server message.
     */
    fun createOrder(price:String){
        model.createEnsurePrice(price,object : StringMapCallback{
            override fun onComplete(info: BaseVO<Map<String, String>>) {
                if (info.code == 200){
                    view?.showPayParams(info.data)
                }else{
                    onError(info.msg)
                }
            }

            override fun onError(error: String) {
                view?.onPayCancel()
                view?.showMessage(error)
            }

        })
    }

    /**
     * Any completed reply, whatever its code, reports onPayParamsFail to the view, and errors are
     * silently dropped.
     */
    fun canclePay(orderId: String){
        confirmOrder.cancelPayment(orderId,object : ConfirmOrderContract.CancelCallback{
            override fun onComplete(vo: BaseVO<Any>) {
                view?.onPayParamsFail()
            }

            override fun onError(s: String) {
            }

        })
    }

    /**
     * Non-200, non-401 codes show the message and report onOrderGetOrderFail.
     */
    public fun getOrderGetOrderState(oId:String){
        model.getOrderPayState(oId,object : OrderPayStateCallback{
            override fun onComplete(mData: BaseVO<OrderPayStateVo>) {
                if (mData.code == 200){
                    view?.onOrderGetOrderSuc(mData.data)
                }else if (mData.code == 401){
                    view?.show401()
                }else{
                    onError(mData.msg)
                }

            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onOrderGetOrderFail()
            }

        })
    }

    /**
     * PayCallback carries both completions, and only onWxComplete acts here; getPayForAli mirrors
     * this with the Alipay branch.
     */
    public fun getPayForWx(orderId: String?){
        confirmOrder.payWechat(orderId,object : ConfirmOrderContract.PayCallback{
            override fun onError(error: String) {
                view.showMessage(error)
                view.onGetPayFail()
            }

            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {
                if (data.code == 200){
                    view.onGetPayWx(data.data)
                }else if (data.code == 401){
                    view.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onAliComplete(data: BaseVO<AlipayVO>) {

            }

        })
    }

    public fun getPayForAli(orderId: String?){
        confirmOrder.payAlipay(orderId,object : ConfirmOrderContract.PayCallback{
            override fun onError(error: String) {
                view.showMessage(error)
                view.onGetPayFail()
            }

            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {

            }

            override fun onAliComplete(data: BaseVO<AlipayVO>) {
                if (data.code == 200){
                    view.onGetPayAli(data.data)
                }else if (data.code == 401){
                    view.show401()
                }else{
                    onError(data.msg)
                }
            }

        })
    }
}
