/*
 * Contract for fetching recommended fields asynchronously, which reports either the server's
 * BaseVO envelope or an error string through SelectorFieldCallBack.
 */
package com.fenlalor.app.ui.activity.field

import io.swagger.client.FieldVO
import io.swagger.client.base.BaseVO

interface SelectorFieldModel {


    interface SelectorFieldCallBack {

        fun onComplete(data: BaseVO<List<FieldVO>>)

        fun onError(error: String)

    }

    fun getFieldRecommend(callback: SelectorFieldCallBack)

}
