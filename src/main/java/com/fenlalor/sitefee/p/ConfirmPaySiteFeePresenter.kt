/*
 * Drives the site fee payment screen: it submits a field fee order and requests WeChat or Alipay
 * payment data for an order number. Each request goes to a ConfirmOrderModel built from the
 * activity, and the reply comes back through an anonymous callback. In each handled reply, code
 * 200 hands the data to the view and 401 calls show401. Any other code goes through that
 * callback's own onError, which shows the message and tells the view the step failed.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderContract
import com.fenlalor.app.ui.activity.confirmorder.ConfirmOrderModel
import com.fenlalor.bean.AlipayVO
import com.fenlalor.bean.FieldFeeConfirmVO
import com.fenlalor.bean.WxPayVOWxPayVO
import com.fenlalor.sitefee.ConfirmPaySiteFeeActivity
import com.fenlalor.sitefee.v.ConfirmPaySiteFeeView
import io.swagger.client.base.BaseVO

class ConfirmPaySiteFeePresenter(activity:ConfirmPaySiteFeeActivity) :BasePresenter<ConfirmPaySiteFeeView>(activity){
    /**
     * Created lazily on the first request, so constructing the presenter builds no model.
     */
    private val confirmOrderDelegate by lazy {
        ConfirmOrderModel(activity)
    }
    private fun getConfirmOrder(): ConfirmOrderModel {
        return confirmOrderDelegate
    }
    fun canclePay(orderId:String){
        getConfirmOrder().cancelPayment(orderId,object : ConfirmOrderContract.CancelCallback{
            override fun onComplete(vo: BaseVO<Any>?) {
            }

            override fun onError(s: String?) {

            }
        })
    }
    fun createOrder(body: FieldFeeConfirmVO){
        getConfirmOrder().submitFieldFeeOrder(body,object :ConfirmOrderContract.OrderCallback{
            override fun onError(s: String?) {
                getView().showMessage(s.orEmpty())
                view.onOrderCreateFail()
            }

            override fun onComplete(vo: BaseVO<Map<String, String>>?) {
                if(vo!!.code == 200){
                    // The submitted body is passed back along with the returned map, so the view
                    // gets both the request and the server's data.
                    getView().onOrderCreateSuc(vo.data, body)
                }else{
                    if(vo.code == 401){
                        getView().show401()
                    }else{
                        // Reusing onError keeps the message display and onOrderCreateFail in one
                        // place; a null msg is shown as an empty string through orEmpty.
                        onError(vo.msg)
                    }
                }
            }

        })

    }

    fun getPayForWx(orderNo:String?){
        getConfirmOrder().payWechat(orderNo, object : ConfirmOrderContract.PayCallback {
            // The shared PayCallback has both branches, but a WeChat request only acts on
            // onWxComplete; this Alipay branch does nothing here.
            override fun onAliComplete(data: BaseVO<AlipayVO>) {

            }
            override fun onError(error: String) {
                getView().showMessage(error)
                view.onGetPayFail()
            }

            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {
                if(data.code==200){
                    getView().onGetPayWx(data.data);
                }else{
                    if(data.code==401){
                        getView().show401()
                    }else{
                        onError(data.msg);
                    }
                }
            }

        })
    }

    fun getPayForAli(orderNo:String?){
        getConfirmOrder().payAlipay(orderNo, object : ConfirmOrderContract.PayCallback {
            override fun onAliComplete(data: BaseVO<AlipayVO>) {
                if(data.code==200){
                    getView().onGetPayAli(data.data)
                }else{
                    if(data.code==401){
                        getView().show401()
                    }else{
                        // The callback's onError takes a non-null String, so data.msg has to be
                        // non-null for this call to reach the view.
                        onError(data.msg)
                    }
                }
            }
            override fun onError(error: String) {
                getView().showMessage(error)
                view.onGetPayFail()
            }

            // An Alipay request only acts on onAliComplete, so the WeChat branch is left empty.
            override fun onWxComplete(data: BaseVO<WxPayVOWxPayVO>) {
            }

        })
    }
}
