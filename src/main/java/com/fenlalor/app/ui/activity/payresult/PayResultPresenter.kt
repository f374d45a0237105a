/*
 * Fetches an order's payment state through PayResultModelImp and maps the server's response code
 * onto the view's callbacks.
 */
package com.fenlalor.app.ui.activity.payresult

import com.fenlalor.app.base.BasePresenter

import io.swagger.client.OrderPayStateVo
import io.swagger.client.base.BaseVO

class PayResultPresenter(var activity: PayResultActivity) : BasePresenter<PayResultView>(activity) {

  /**
   * Built on the first request and bound to the same activity that serves as the view.
   */
  val model by lazy { PayResultModelImp(activity) }


    /**
     * 根据订单id获取订单信息
     */
    fun getOrderGetOrderState(oId: String){
        model.getOrderGetOrderState(oId, object : PayResultModel.PayResultCallBack {
            override fun onComplete(mData: BaseVO<OrderPayStateVo>) {
                // A code of 200 passes data to the view and 401 calls show401. Any other code goes
                // through onError with the server message, which shows that message and then calls
                // onOrderGetOrderFail.
                if (mData.code.toInt() == 200) {
                    view?.onOrderGetOrderSuc(mData.data)
                } else if (mData.code.toInt() == 401) {
                    view?.show401()
                } else {
                    onError(mData.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onOrderGetOrderFail()
            }
        })
    }
}
