/*
 * Lists the evaluation screen's results: the evaluation outcome and a word check flag.
 */
package com.fenlalor.app.ui.activity.sendevalute

import com.fenlalor.app.base.BaseView

interface SendEvaluteView : BaseView {

    fun onOrderEvaluateSuc()
    fun onOrderEvaluateFail()

    fun onWordCheckSuc(data: Boolean)
}
