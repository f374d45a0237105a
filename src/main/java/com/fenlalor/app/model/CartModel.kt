/*
 * Declares the cart operations, each reporting asynchronously through its own callback interface
 * with a completion and an error method. Only CartInfoCallBack carries typed data, a nullable
 * CartVO, so a fetch can complete with no cart and handlers must check before reading it. The
 * other callbacks receive an untyped BaseVO.
 */
package com.fenlalor.app.model

import com.fenlalor.bean.CartVO
import io.swagger.client.base.BaseVO

interface CartModel {
    interface CartInfoCallBack {
        fun onComplete(vo: BaseVO<CartVO?>)
        fun onError(message: String)
    }

    interface CartDeleteCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }

    interface CartClearAllCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }

    interface CartSubProductBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }

    interface CartAddCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }

    fun postCartAddCart(id: Int, count: Int, callBack: CartAddCallBack)
    fun deleteCartDeleteAll(callBack: CartClearAllCallBack)
    /**
     * Takes an id and reports through CartDeleteCallBack, whereas deleteCartDeleteSku below takes
     * a skuId and reports through CartSubProductBack.
     */
    fun deleteCartDeleteSkuAll(id: Int, callBack: CartDeleteCallBack)
    fun deleteCartDeleteSku(skuId: Int, callBack: CartSubProductBack)
    fun getCartGetCart(callBack: CartInfoCallBack)
}
