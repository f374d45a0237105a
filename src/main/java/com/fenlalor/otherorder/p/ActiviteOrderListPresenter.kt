/*
 * Loads one page of the user's activity orders through OrderDetailsModelImp and reports it to the
 * attached ActiviteOrderListView. The page number selects the first-page or the load-more
 * callbacks. A response code other than 200 is sent into the same onError path as a request
 * failure, so the view gets a fail callback plus a message either way.
 */
package com.fenlalor.otherorder.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.otherorder.ActiviteOrderListFragment
import com.fenlalor.otherorder.v.ActiviteOrderListView

import app.order.OrderDetailsModel
import app.order.OrderDetailsModelImp

import io.swagger.client.OrderListV3VO
import io.swagger.client.base.BaseVO

class ActiviteOrderListPresenter(fragment: ActiviteOrderListFragment):BasePresenter<ActiviteOrderListView>(fragment){
    /**
     * The model is built on first use and bound to the fragment passed to this presenter.
     */
    private val model: OrderDetailsModelImp by lazy { OrderDetailsModelImp(fragment) }

    fun getOrderUserList(userId:String?,type:String,page:Int,pageSize:Int){
        model.getOrderList(userId,type,page,pageSize,object :OrderDetailsModel.OrderListCallback{
            override fun onComplete(mData: BaseVO<List<OrderListV3VO>>) {
                if (mData.code==200){
                   if (page==1){
                       view?.onOrderListFirstSuc(mData.data)
                   }else{
                       view?.onOrderListMoreSuc(mData.data)
                   }
                }else{
                    onError(mData.msg)
                }
            }

            override fun onError(error: String) {
                // The view calls use ?., so if no view is attached when the callback fires,
                // nothing is reported.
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
