/*
 * Loads one page of product orders for an activity or fragment host, picking the matching
 * subscribe call with a ProductOrderListSubscriber around the callback.
 */
package productorder

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.productorder.ProductOrderListActivity
import com.fenlalor.net.HttpUtils
import com.fenlalor.otherorder.ProductOrderListFragment

class ProductOrderListModule : BaseModule {
    constructor(activity: ProductOrderListActivity) : super(activity)
    constructor(activity: ProductOrderListFragment) : super(activity)
     /**
      * Without braces, each if/else branch holds just the one following call; page and size go to
      * the API unchanged.
      */
     fun loadProductOrderList(page:Int,size:Int,callback:ProductOrderListCallback){

        val observable = HttpUtils.getInstance().getService(Api::class.java).getProductOrderChinaBankGetProductOrderList(page,size)
        // Fragment-hosted modules have no activity and subscribe through the fragment instead
        if (mActivity==null)
        addFragSubscribe(observable,ProductOrderListSubscriber(callback))
        else
        addActSubscribe(observable,ProductOrderListSubscriber(callback))


    }
}
