/*
 * Fetches product order pages through ProductOrderListModule and sends each result to the view,
 * for an activity or a fragment host. Each request gets its own LoadOrdersCallback that holds the
 * page number it asked for. Page 1 replies go to appendOrderList and all other pages go to
 * showOrderList. A 401 code goes to show401, and any other non-200 code takes the error path with
 * the server message.
 */
package com.fenlalor.app.ui.activity.productorder

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.ProductOrderVO
import com.fenlalor.otherorder.ProductOrderListFragment
import io.swagger.client.base.BaseVO
import productorder.ProductOrderListCallback
import productorder.ProductOrderListModule
import productorder.ProductOrderListView

class ProductOrderListPresenter : BasePresenter<ProductOrderListView> {

     private lateinit var model: ProductOrderListModule

    constructor(activity: ProductOrderListActivity) : super(activity) {
        model = ProductOrderListModule(activity)
    }

    fun loadOrders(pageIndex: Int, pageSize: Int) {
        model.loadProductOrderList(pageIndex, pageSize, LoadOrdersCallback(pageIndex, this))
    }

     /**
      * pageIndex is captured per request, so each reply is routed by the page it asked for.
      */
     class LoadOrdersCallback(private val pageIndex: Int, private val presenter: ProductOrderListPresenter): ProductOrderListCallback {
         override fun onComplete(data: BaseVO<MutableList<ProductOrderVO>>) {
             if (data.code == 200) {
                 if (pageIndex == 1)
                     // The `?.` call drops the result if getView() returns null.
                     presenter.getView()?.appendOrderList(data.data)
                 else
                     presenter.getView()?.showOrderList(data.data)
             } else if (data.code == 401) {
                 presenter.getView()?.show401()
             }
             else {
                 val msg: String = data.msg
                 // Other codes reuse onError, so the message is shown and paging state is restored
                 // the same way as any reported error.
                 onError(msg)

             }
         }

         /**
          * Shows the message first. On page 1 it then shows the empty state; on later pages it
          * calls showOrderEmpty, which steps the page number back.
          */
         override fun onError(error: String) {
             presenter.getView()?.showMessage(error)
             if (pageIndex == 1)
                 presenter.getView()?.hideLoadingMore()
             else
                 presenter.getView()?.showOrderEmpty()
         }
     }

    constructor(fragment: ProductOrderListFragment) : super(fragment) {
        model = ProductOrderListModule(fragment)
    }
}
