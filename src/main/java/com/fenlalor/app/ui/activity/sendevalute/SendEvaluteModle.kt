/*
 * Declares the order evaluation request, whose callback receives the untyped response wrapper or
 * an error string.
 */
package com.fenlalor.app.ui.activity.sendevalute

import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

interface SendEvaluteModle {


    /**
     * 订单评价(约伴用户评价)
     */
    fun postOrderEvaluate(body: PartnerEvaluateVO, callback: SendEvaluteCallBack)




    interface SendEvaluteCallBack {
        fun onComplete(mData: BaseVO<Any>)
        fun onError(error: String)
    }

}
