/*
 * Declares one partner-title lookup, filtered by a nullable type, that reports either a list of
 * OperateVO or an error text.
 */
package com.fenlalor.app.model

import io.swagger.client.OperateVO
import io.swagger.client.base.BaseVO

interface OperateModel {

    fun getPartnerTitleV3(type: Int?, callBack: OperateListCallBack)

    interface OperateListCallBack {
        fun onError(error: String)
        fun onComplete(result: BaseVO<List<OperateVO>>)
    }

}
