/*
 * Declares the two network calls of the real-name flow: fetching the user's verification record
 * and posting a new one. Each call reports back through its own callback, via onComplete or
 * onError.
 */
package com.fenlalor.culb.real_name

import io.swagger.client.RealNameAuthVO
import io.swagger.client.base.BaseVO

interface RealNameModel {
    fun getUserRealNameAuth(callback: GetUserRealNameAuthCallBack)
    interface GetUserRealNameAuthCallBack {
        fun onComplete(vo: BaseVO<RealNameAuthVO>)
        fun onError(message: String)
    }
    fun postUserRealNameAuth(body: RealNameAuthVO,callback: PostUserRealNameAuthCallBack)
    interface PostUserRealNameAuthCallBack {
        fun onComplete(vo: BaseVO<Any>)
        fun onError(message: String)
    }
}
