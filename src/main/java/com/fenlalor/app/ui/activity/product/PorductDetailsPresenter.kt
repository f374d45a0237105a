/*
 * Loads a product's share info and chain bank data, fetches its SKU list and adds a chosen SKU to
 * the cart, passing each result to the view. Each method gives a lazily built model an anonymous
 * callback. A 200 code forwards the payload to the view, and any other code except 401 is sent to
 * that callback's own onError. The share and chain bank loads ignore 401 entirely, while the SKU
 * and cart calls send it to show401. Because the view can be null, every view call is null-safe.
 */
package com.fenlalor.app.ui.activity.product

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.ActivityProductModel
import com.fenlalor.app.model.ActivityProductModelImp
import com.fenlalor.app.model.CartModel
import com.fenlalor.app.model.CartModelImp
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO
import io.swagger.client.base.BaseVO
import productdetail.ProductChainBankCallback
import productdetail.ProductDetailModule
import productdetail.ProductDetailView
import productdetail.ShareInfoCallback

class PorductDetailsPresenter(activity: PorductDetailsActivity) :
    BasePresenter<ProductDetailView>(activity) {
    /**
     * Built on first use, so a presenter that never loads anything never creates the module; the
     * same instance serves both the share and chain bank loads.
     */
    val model: ProductDetailModule by lazy { ProductDetailModule(activity) }

    val activityProductModel: ActivityProductModelImp by lazy {
        ActivityProductModelImp(
            activity
        )
    }

    val cartModel by lazy {
        CartModelImp(activity)
    }

    fun loadShareInfo(spuId: String) {
        model.getShareInfo(spuId, object : ShareInfoCallback {
            override fun onComplete(data: BaseVO<ShareVO>) {
                when {
                    data.code == 200 -> view?.onShareInfo(data.data)
                    // A 401 matches neither branch, so no message is shown and hideLoading is not
                    // called for it.
                    data.code != 401 -> onError(data.msg)
                }
            }

            // This handles both transport failures from the model and non-200, non-401 codes
            // routed from onComplete, so the message comes from whichever source failed.
            override fun onError(error: String) {
                view?.showMessage(error)
                view?.hideLoading()
            }
        })
    }

    fun loadProductChainBank(spuId: String) {
        model.getProductChainBank(spuId, object : ProductChainBankCallback {
            override fun onComplete(data: BaseVO<ProductChainBankVO>) {
                when {
                    data.code == 200 -> view?.onProductBankLoaded(data.data)
                    // As with share info, a 401 here is dropped without calling onLoadFail.
                    data.code != 401 -> onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
                view?.onLoadFail()
            }
        })
    }

    fun loadSkuList(spuId: String) {
        activityProductModel.getActivityChinaBankSkuList(
            spuId,
            object : ActivityProductModel.ProductSkuListCallBack {
                override fun onComplete(data: BaseVO<List<ProductSkuVO>>) {
                    when {
                        data.code == 200 -> view?.showSkuDialog(data.data)
                        // Unlike the two loads above, a 401 here is surfaced to the view.
                        data.code == 401 -> view?.show401()
                        else -> onError(data.msg)
                    }
                }

                override fun onError(error: String) {
                    // The SKU dialog is closed before the message, so a failed load does not leave
                    // an empty dialog open.
                    view?.hideSkuDialog()
                    view?.showMessage(error)
                }
            })
    }

    fun addToCart(sku: ProductSkuVO) {
        // The sku is captured by the callback, so onAddToCartSuccess reports the same object that
        // was submitted.
        cartModel.postCartAddCart(1, sku.id, object : CartModel.CartAddCallBack {
            override fun onComplete(data: BaseVO<Any>) {
                when {
                    data.code == 200 -> view?.onAddToCartSuccess(sku)
                    data.code == 401 -> view?.show401()
                    else -> onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.hideLoading()
                view?.showMessage(error)
            }
        })
    }

}
