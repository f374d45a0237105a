/*
 * Each method sends one request through one of three models and maps the reply onto ProductView.
 * Code 200 goes to a show method and 401 to show401. Any other code is passed, with data.msg, to
 * the same callback's onError, which also handles transport failures. Cart changes (deleteSku,
 * deleteSkuAll, addToCart) call refreshCart(1) on success, so the view gets a fresh CartVO after
 * each change. view is used with safe calls, so a reply arriving while view is null does nothing.
 */
package com.fenlalor.app.ui.activity.mall

import chinabank.ChinaBankActivityModule
import chinabank.CouponCallback
import chinabank.ProductView
import chinabank.ShareCallback
import com.fenlalor.app.base.BasePresenter
import com.fenlalor.app.model.ActivityProductModel
import com.fenlalor.app.model.ActivityProductModelImp
import com.fenlalor.app.model.CartModel
import com.fenlalor.app.model.CartModelImp
import com.fenlalor.bean.Activity6MjVO
import com.fenlalor.bean.ActivityVO
import com.fenlalor.bean.CartItemVO
import com.fenlalor.bean.CartVO
import com.fenlalor.bean.ProductSkuVO
import com.fenlalor.bean.ShareVO
import com.fenlalor.bean.YetiCrewCoupon
import io.swagger.client.base.BaseVO

class MailPresenter(activity: MailActivity) : BasePresenter<ProductView>(activity) {

    /**
     * Models are built on first use, so a presenter that never loads cart or share data never
     * creates those models.
     */
    val model by lazy { ActivityProductModelImp(activity) }
    val mCartMode by lazy { CartModelImp(activity) }
    val mMailModel by lazy { ChinaBankActivityModule(activity) }

    //我的购物车为空
    fun clearCart(){
        mCartMode.deleteCartDeleteAll(object :CartModel.CartClearAllCallBack{
            override fun onComplete(data: BaseVO<Any>) {
                if(data.code == 200){
                    // Success only tells the view to finish refreshing; unlike the other cart
                    // changes, no fresh cart is fetched here.
                    view?.showRefreshDone()
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }


    fun deleteSku(data: CartItemVO){
        mCartMode.deleteCartDeleteSku(data.skuId,object :CartModel.CartSubProductBack{
            override fun onComplete(data: BaseVO<Any>) {
                if(data.code == 200){
                    // Reloads the cart after the change and passes 1 as the count to
                    // showCartWithCount.
                    refreshCart(1)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }

    //删除sku
    fun deleteSkuAll(data: CartItemVO){
        mCartMode.deleteCartDeleteSkuAll(data.skuId,object :CartModel.CartDeleteCallBack{
            override fun onComplete(data: BaseVO<Any>) {
                if(data.code == 200){
                    refreshCart(1)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }



    //网银专享
    fun loadChinaBackInfo(){
        model.getActivityChinaBackChainBankInfo(7,object :ActivityProductModel.ChinaBackInfoCallBack{
            override fun onComplete(data: BaseVO<ActivityVO>) {
                if(data.code == 200){
                    view?.showActivity(data.data)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            // The message may be null here; orEmpty turns it into an empty string before
            // showMessage, after showLoading4 updates the view.
            override fun onError(s: String?) {
                view?.showLoading4()
                view?.showMessage(s.orEmpty())
            }
        })
    }


    //分享
    fun loadShare(){
        mMailModel.getShareIndex(object :ShareCallback{
            override fun onComplete(data: BaseVO<ShareVO>) {
                if(data.code == 200){
                    view?.showShare(data.data)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)

                }
            }

            override fun onError(error: String) {
                // A failed share load also switches the view to its empty-cart state before the
                // message is shown.
                view?.showEmptyCart()
                view?.showMessage(error)
            }

        })
    }

    //满减金额
    fun loadFullReduce(){
        model.getActivityChinaBankFullReduce(object :ActivityProductModel.ActivityChinaBankFullReduceCallBack{
            override fun onComplete(data: BaseVO<List<Activity6MjVO>>) {
                if(data.code == 200){
                    view?.showActivity6MjList(data.data)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            // A nullable message is normalised with orEmpty, and the loading state is hidden
            // first.
            override fun onError(s: String?) {
                view?.hideLoading()
                view?.showMessage(s.orEmpty())
            }

        })
    }

    //优惠券&配额
    fun loadCoupon(sku: ProductSkuVO?){
        mMailModel.getResidueOrderNum(object :CouponCallback{
            override fun onComplete(data: BaseVO<YetiCrewCoupon>) {
                if(data.code == 200){
                    // The caller's sku is passed through unchanged, so the view pairs the coupon
                    // and quota reply with the sku that asked for it.
                    view?.showCouponForSku(data.data,sku)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                // On failure the sku is still shown, without coupon data, and no message is
                // displayed.
                view?.showProductSku(sku)
            }

        })
    }

    //购物车
    fun loadCart(){
        // Same request as refreshCart; this path calls showCart without a count and shows the
        // empty-coupon state on failure.
        mCartMode.getCartGetCart(object :CartModel.CartInfoCallBack{
            override fun onComplete(data: BaseVO<CartVO?>) {
                if(data.code == 200){
                    view?.showCart(data.data)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showCouponEmpty()
                view?.showMessage(error)
            }

        })
    }

    /**
     * count is passed straight to showCartWithCount; each caller shown here passes 1.
     */
    fun refreshCart(count: Int){
        mCartMode.getCartGetCart(object :CartModel.CartInfoCallBack{
            override fun onComplete(data: BaseVO<CartVO?>) {
                if(data.code == 200){
                    view?.showCartWithCount(data.data,count)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            // Failure closes the sku panel before showing the message.
            override fun onError(error: String) {
                view?.hideProductSku()
                view?.showMessage(error)
            }

        })
    }

    fun addToCart(data: CartItemVO){
        mCartMode.postCartAddCart(1,data.skuId,object :CartModel.CartAddCallBack{
            override fun onComplete(data: BaseVO<Any>) {
                if(data.code == 200){
                    // As with the deletes, success is followed by a full cart reload, not a local
                    // update.
                    refreshCart(1)
                }else if(data.code == 401) {
                    view?.show401()
                }else{
                    onError(data.msg)
                }
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }

        })
    }

}
