/*
 * Declares one request, postLoginCancleLation, whose outcome arrives through
 * LoginCanclLactionCallBack's onComplete or onError.
 */
package com.fenlalor.app.ui.activity.setting

import io.swagger.client.base.BaseVO

interface SettingModel {
    fun postLoginCancleLation(callback:LoginCanclLactionCallBack)
    interface LoginCanclLactionCallBack{
        fun onComplete(data:BaseVO<Any>)
        fun onError(error:String)
    }
}
