/*
 * Declares the request that posts a ReopenBody and reports the result through CallBack.
 */
package com.fenlalor.culb.signdetail

import com.fenlalor.bean.ReopenBody

import io.swagger.client.base.BaseVO

interface SignActiviteDetailsModel {

    fun postOrderAddRopen(body: ReopenBody, callbakc: CallBack)

    interface CallBack{
        fun onComplete(vo: BaseVO<Any>)
        fun onErrpr(msg:String)
    }
}
