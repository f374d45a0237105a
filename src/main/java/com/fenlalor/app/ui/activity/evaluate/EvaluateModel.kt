/*
 * Contract for fetching one page of partner evaluations by id, sort, page and size, reported
 * through PartnerEvaluateCallBack.
 */
package com.fenlalor.app.ui.activity.evaluate

import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

interface EvaluateModel {

    interface PartnerEvaluateCallBack {
        fun onComplete(data: BaseVO<List<PartnerEvaluateVO>>)
        fun onError(error: String)
    }

    fun getPartnerEvaluate(id: Int, sort: Int, page: Int, size: Int, callBack: PartnerEvaluateCallBack)
}
