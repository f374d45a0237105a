/*
 * Drives the order confirmation and payment screen: each public method issues one call on
 * OrderPayModule or CommonModelImp, and an anonymous callback turns the BaseVO reply into
 * PaymentView2 updates. The shared pattern is code 200 to a success view method, 401 to show401,
 * and anything else into the callback's onError. Each flow's failure reaction, such as retry,
 * failure screen or SMS input, is therefore written once per method. No state is kept between
 * calls apart from the two lazily created models.
 */
package com.fenlalor.app.ui.activity.confirmorder

import android.util.Log
import app.order.pay.AlipayCallback
import app.order.pay.ChinaBankCallback
import app.order.pay.ObjectCallback
import app.order.pay.OrderPayModule
import app.order.pay.PaymentView2
import app.order.pay.ProductOrderCallback
import app.order.pay.TipMessageCallback
import app.order.pay.WxPayCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CommonModel
import com.fenlalor.app.model.CommonModelImp
import com.fenlalor.bean.Activity6ChinaBankGoAccountVO
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.ChinaBankProductOrderReqBody
import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.bean.TipMessage
import io.swagger.client.WxPayVO
import io.swagger.client.base.BaseVO

class ConfirmProductOrderPresenter(activity: ConfirmProductOrderActivity) : BasePresenter<PaymentView2>(activity) {

    /**
     * Both models are created on first use from the constructor's activity.
     */
    val model: OrderPayModule by lazy {
        OrderPayModule(activity)
    }
    val commonModel by lazy { CommonModelImp(activity) }

    fun loadBankAccount(integer: Int?) {
        // The id is passed through as given, even when null; on success the account data is logged
        // and then shown.
        model.confirmActivityOrder("7",integer,object: ChinaBankCallback {
            override fun onComplete(data: BaseVO<Activity6ChinaBankGoAccountVO>) {
                if (data.code == 200) {
                    Log.e("onComplete", data.data.toString())
                    view?.showChinaBankAccount(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    // Codes other than 200 and 401 fall into onError below, which shows the
                    // message and hides the pay loading indicator.
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.hidePayLoading()
            }

        })
    }

    fun loadAlipayInfo(orderNo: String) {
        model.payWithAlipay(orderNo, object : AlipayCallback {
            override fun onComplete(data: BaseVO<AlipayVO>) {
                if (data.code == 200) {
                    view?.showAlipayOrder(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // The error text is ignored here: any failure, including a non-200 reply routed from
            // onComplete, only shows the pay failure state.
            override fun onError(s: String?) {
                view?.showPayFailure()
            }

        })
    }

    fun loadWxPayInfo(orderid: String) {
        model.payWithWxPay(orderid, object : WxPayCallback {
            override fun onError(error: String) {
                view?.showMessage(error)
                // Transport errors and rejected replies both end with the message followed by the
                // retry option.
                view?.showPayRetry()
            }

            override fun onComplete(data: BaseVO<WxPayVO>) {
                if (data.code == 200) {
                    view?.showWxPay(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

        })
    }

    fun submitBankCardPay(cardId: String, name: String, money: String) {
        model.checkAndGetReduceMoney("7",cardId, name, money, object : TipMessageCallback {
            override fun onComplete(data: BaseVO<TipMessage>) {
                if (data.code == 200) {
                    view?.showTipDialog(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    // Unlike the other flows, other codes do not call onError; instead they repeat
                    // its two steps inline, switching to the processing state and showing the
                    // server message.
                    view?.showPayProcessing()
                    view?.showMessage(data.msg)

                }
            }

            override fun onError(error: String) {
                view?.showPayProcessing()
                view?.showMessage(error)
            }
        })
    }

    fun cancelOrder(orderNo: String) {
        model.cancelChinaBankPay(orderNo,object :ObjectCallback{
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.showPaySuccess()
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // A failed cancel shows the message and falls back to the Alipay page instead of the
            // success view.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.showAlipayPage()
            }
        })
    }

    fun loadOrderDetail(orderNo: String) {
        model.confirmChinaBankPaySuccess(orderNo,object :ProductOrderCallback{
            override fun onComplete(data: BaseVO<ProductOrderVO>) {
                if (data.code == 200) {
                    view?.showProductOrder(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // A failure here, from transport or a non-200 code, shows the message and then the SMS
            // code input.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.showSmsCodeInput()
            }
        })
    }

    fun getCode(phone: String) {
        commonModel.getCommonSms(phone,object :CommonModel.GetCommonSmsCallBack{
            override fun onError(s: String?) {
                view?.onGetSmsFail()
                view?.showMessage(s.toString())
            }

            override fun onCompete(vo: BaseVO<Any>?) {
                // The SMS request has no 401 branch: every code other than 200, 401 included, is
                // treated as a failure through onError.
                if (vo!!.code == 200) {
                    view?.onGetSmsSuc()
                } else {
                    onError(vo.msg)
                }
            }
        })
    }

    fun submitProductOrder(body: ChinaBankProductOrderReqBody) {
        model.addChinaBankProductOrder(body,object :TipMessageCallback{
            override fun onComplete(data: BaseVO<TipMessage>) {
                if (data.code == 200) {
                    view?.showTipMessage(data.data)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // Order submission failures react the same way as the WeChat flow: the message, then
            // the retry option.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.showPayRetry()
            }

        })
    }
}
