/*
 * Data contract for checking whether a phone number is registered, and for changing an old number
 * to a new one with a code.
 */
package com.fenlalor.app.ui.activity.binding

import io.swagger.client.base.BaseVO

interface EditNewPhoneModel {
    /**
     * The registration check yields a Boolean payload wrapped in BaseVO.
     */
    interface CheckRegisterCallBack {
        fun onComplete(data: BaseVO<Boolean>)
        fun onError(error: String)
    }

    interface ChangePhoneCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }


    fun getLoginCheckRegister(phone: String, callback: CheckRegisterCallBack)
    fun postLoginChangePhone(oldPhone: String, phone: String, code: String, callback: ChangePhoneCallBack)

}
