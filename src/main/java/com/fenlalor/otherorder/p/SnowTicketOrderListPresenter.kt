/*
 * Fetches one page of snow-ticket orders through OrderDetailsModelImp and passes the result to the
 * attached SnowTicketOrderListView. Page 1 goes to the first-page callbacks and any other page
 * goes to the load-more ones. A failed request and a response code other than 200 both end in
 * onError, which sends the matching fail callback and then shows the message.
 */
package com.fenlalor.otherorder.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.otherorder.SnowTicketOrderListFragment
import com.fenlalor.otherorder.v.SnowTicketOrderListView

import app.order.OrderDetailsModel
import app.order.OrderDetailsModelImp

import io.swagger.client.OrderListV3VO
import io.swagger.client.base.BaseVO

class SnowTicketOrderListPresenter(fragment: SnowTicketOrderListFragment):BasePresenter<SnowTicketOrderListView>(fragment){
    private val model: OrderDetailsModelImp by lazy { OrderDetailsModelImp(fragment) }

    fun getOrderUserList(userId:String?,type:String,page:Int,pageSize:Int){
        // The callback closes over page, so each response is routed by the page it was requested
        // with.
        model.getOrderList(userId,type,page,pageSize,object : OrderDetailsModel.OrderListCallback {
            override fun onComplete(mData: BaseVO<List<OrderListV3VO>>) {
                if (mData.code==200){
                    if (page==1){
                        view?.onOrderListFirstSuc(mData.data)
                    }else{
                        view?.onOrderListMoreSuc(mData.data)
                    }
                }else{
                    // This reuses onError with the server's msg, so the view sees the same fail
                    // handling as for a request error.
                    onError(mData.msg)
                }
            }

            override fun onError(error: String) {
                if (page==1){
                    view?.onOrderListFirstFail()
                }else{
                    view?.onOrderListMoreFail()
                }
                view?.showMessage(error)
            }
        })
    }
}
