/*
 * Holds a lazily built EvaluateModel and starts each list request with a new EvaluateCallback tied
 * to the requested page, so each response is routed by its own page number.
 */
package com.fenlalor.app.ui.activity.evaluate

import com.fenlalor.app.base.BasePresenter

import v7.EvaluateModel
import v7.EvaluateView

class EvaluatePresenter(var activity: EvaluateActivity): BasePresenter<EvaluateView>(activity) {
    private val model by lazy { EvaluateModel(activity) }

    /**
     * 请求评论列表
     */
    fun loadEvaluates(partnerId: Int, page: Int, pageSize: Int) {
        model.queryEvaluates(partnerId,
            1,
            page,
            pageSize,
            EvaluateCallback(page, this))
    }
}
