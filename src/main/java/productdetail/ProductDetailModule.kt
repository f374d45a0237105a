/*
 * Builds two independent requests on the Api service for one spuId, the product detail and its
 * share info. Each is subscribed through addActSubscribe with an RxRequestCallBack on mActivity.
 */
package productdetail

import com.fenlalor.app.api.Api
import com.fenlalor.app.base.BaseModule
import com.fenlalor.app.ui.activity.product.PorductDetailsActivity
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.net.HttpUtils
import com.fenlalor.net.utils.RxRequestCallBack
import io.swagger.client.base.BaseVO

/** Requests of the product detail screen: the product (spu) detail and its share info. */
class ProductDetailModule(activity: PorductDetailsActivity) : BaseModule(activity) {

    /**
     * Neither method reads the reply: the whole BaseVO, with its code and msg, goes to onComplete.
     */
    fun getShareInfo(spuId: String, callback: ShareInfoCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getActivityChinaBanckShareSpuDetail(spuId),
            object : RxRequestCallBack<BaseVO<ShareVO>>(mActivity) {
                override fun OnError(error: String) = callback.onError(error)
                override fun onSuccess(httpResult: BaseVO<ShareVO>) = callback.onComplete(httpResult)
            })
    }

    /**
     * The two calls share no state, so they can be made in any order or at the same time.
     */
    fun getProductChainBank(spuId: String, callback: ProductChainBankCallback) {
        addActSubscribe(HttpUtils.getInstance().getService(Api::class.java).getActivityChinaBankSpuDetail(spuId),
            object : RxRequestCallBack<BaseVO<ProductChainBankVO>>(mActivity) {
                override fun OnError(error: String) = callback.onError(error)
                override fun onSuccess(httpResult: BaseVO<ProductChainBankVO>) = callback.onComplete(httpResult)
            })
    }
}
