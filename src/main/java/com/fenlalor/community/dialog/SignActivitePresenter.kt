/*
 * Runs the sign-up dialog's paid flow: it creates an activity order, fetches WeChat or Alipay
 * payment data, reads the order's pay state and cancels payment, reporting results to
 * SignActiviteView. Each handled response is sorted by code: 200 sends the data to a success
 * method and 401 calls show401. Any other code goes to the callback's own onError, which shows the
 * message and calls the matching failure method.
 */
package com.fenlalor.community.dialog

import android.util.Log
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.CourseModelImp
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderModel
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.WxPayVOWxPayVO
import io.swagger.client.OrderPayStateVo
import io.swagger.client.OrderVO
import io.swagger.client.base.BaseVO
import callback.OrderCallback

class SignActivitePresenter(fragment: SignActiviteDialog) :
    BasePresenter<SignActiviteView>(fragment) {
    /**
     * The three models are built lazily on first use, each bound to the dialog passed to the
     * constructor.
     */
    val mCourseModel by lazy { CourseModelImp(fragment) }
    private val confirmOrder by lazy { ConfirmOrderModel(fragment) }
    private val model by lazy { PayResultModelImp(fragment) }

    /**
     * 获取微信
     */
    fun getPayForWx(orderId: String?) {//获取微信支付信息
            confirmOrder.payWechatWithExtra(orderId, "1", object : ConfirmOrderContract.PayCallback {
                override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {
                    if (data.code == 200) {
                        view.onGetPayWx(data.data)
                    } else if (data.code == 401) {
                        view.show401()
                    } else {
                        // Inside the anonymous callback, onError resolves to the override below.
                        // So an unexpected code such as 500 shows data.msg and then calls
                        // onGetPayFail, just as a request error does.
                        onError(data.msg)
                    }
                }

                override fun onAliComplete(data: BaseVO<AlipayVO>) {}
                override fun onError(error: String) {
                    view.showMessage(error)
                    view.onGetPayFail()
                }
            })
    }


    fun getPayForAli(orderId: String?) {
        // Mirrors getPayForWx with the Alipay request: here onAliComplete handles the result and
        // onWxComplete is left empty.
        confirmOrder.payAlipayWithExtra(orderId, "1", object : ConfirmOrderContract.PayCallback {
            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {

            }

            override fun onAliComplete(data: BaseVO<AlipayVO>) {
                if (data.code == 200) {
                    view.onGetPayAli(data.data)
                } else if (data.code == 401) {
                    view.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view.showMessage(error)
                view.onGetPayFail()
            }
        })
    }

    /**
     * Sends the cancel request for the activity payment. Both callbacks are empty, so the view is
     * not told the outcome.
     */
    fun canclePay(orderId: String) {
        confirmOrder.cancelActivityPayment(orderId, object : ConfirmOrderContract.CancelCallback {
            override fun onComplete(vo: BaseVO<Any>?) {

            }

            override fun onError(s: String?) {

            }
        })

    }


    fun getOrderGetOrderState(oId: String) {//获取该页最新订单信息
        model.getOrderGetActiviteOrderState(oId, object : OrderCallback {
            override fun onComplete(mData: BaseVO<OrderPayStateVo>) {
                if(mData.code==200){
                    Log.e("getOrderGetOrderState",""+mData.data)
                    view?.onOrderGetOrderSuc(mData.data)
                }else if(mData.code==401){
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
    fun createOrder(order: OrderVO) {//创建订单
        mCourseModel.creataActivity(order, object : ConfirmOrderContract.OrderCallback{
                override fun onComplete(vo: BaseVO<MutableMap<String, String>>?) {
                    if (vo!!.code == 200) {
                        // The response map is passed on together with the OrderVO that was sent,
                        // so the view has both the server's values and the order it submitted.
                        view.onOrderCreateSuc(vo.data,order)
                    } else if (vo.code == 401) {
                        view.show401()
                    } else {
                        onError(vo.msg)
                    }
                }

                override fun onError(s: String?) {
                    // A null message is shown as an empty string through orEmpty.
                    view.showMessage(s.orEmpty())
                    view.onOrderCreateFail()
                }

            })
    }

}
