/*
 * Connects ProductFragment to the product and cart models and turns their BaseVO replies into view
 * calls. Each request's callback maps code 200 to the success view method, 401 to show401, and any
 * other code to its own onError with the reply's msg. Product lists are routed by page number, so
 * page 1 replaces the list and later pages append to it.
 */
package com.fenlalor.app.ui.activity.mall

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.ActivityProductModel
import com.fenlalor.app.model.ActivityProductModelImp
import com.fenlalor.app.model.CartModel
import com.fenlalor.app.model.CartModelImp
import com.fenlalor.bean.ProductChainBankVO
import com.fenlalor.bean.ProductSkuVO

import chinabank.ChainBankProductView

import io.swagger.client.base.BaseVO

class ProductFragmentPresenter(fragment: ProductFragment) :
    BasePresenter<ChainBankProductView>(fragment) {

    private val model by lazy { ActivityProductModelImp(fragment) }
    private val cartModel by lazy { CartModelImp(fragment) }

    /**
     * Keeps the requested page so that both the reply and any error reach the refresh path for
     * page 1 and the load-more path for other pages.
     */
    class PresenterListCallback(
        private val page: Int,
        private val presenter: ProductFragmentPresenter
    ) :
        ActivityProductModel.ProductListCallBack {
        override fun onComplete(data: BaseVO<List<ProductChainBankVO>>) {
            if (data.code == 200) {
                if (page == 1) {
                    presenter.view?.showChainBankList(data.data)
                } else {
                    presenter.view?.showChainBankOrders(data.data)
                }
            } else if (data.code == 401) {
                presenter.view?.show401()

            } else {
                onError(data.msg)
            }
        }

        override fun onError(message: String?) {
            if (page == 1) {
                // Both calls end the running refresh or load-more; for later pages the view also
                // steps its page counter back.
                presenter.view?.showChainBankEmpty()
            } else {
                presenter.view?.showChainBankLoading()
            }
            // A null msg or error text shows no message.
            message?.let { presenter.view?.showMessage(it) }
        }
    }

    fun loadProducts(productAreaId: Int, page: Int, pageSize: Int) {
        model.getActivityChinaBackGetProductList(
            productAreaId,
            page, pageSize,
            PresenterListCallback(page, this)
        )
    }

    fun loadSkus(spuId: String, spu: ProductChainBankVO) {
        model.getActivityChinaBankSkuList(spuId, object : ActivityProductModel.ProductSkuListCallBack {
            override fun onComplete(data: BaseVO<List<ProductSkuVO>>) {
                if (data.code == 200) {
                    view?.showChainBankSkuList(data.data, spu)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            // Codes other than 200 and 401 also arrive here, carrying data.msg.
            override fun onError(error: String) {
                view?.hideChainBankSku()
                view?.showMessage(error)
            }
        })
    }


    fun addToCart(sku: ProductSkuVO) {
        // On success the view gets the same sku back, which it then posts to the cart event
        // channel.
        cartModel.postCartAddCart(1, sku.id, object : CartModel.CartAddCallBack {
            override fun onComplete(data: BaseVO<Any>) {
                if (data.code == 200) {
                    view?.showChainBankSku(sku)
                } else if (data.code == 401) {
                    view?.show401()
                } else {
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.hideChainBankLoading()
                view?.showMessage(error)
            }
        })
    }


}
