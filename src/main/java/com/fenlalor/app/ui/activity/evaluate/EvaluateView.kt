/*
 * Screen callbacks for paged evaluations. First-page and later-page results and failures are
 * reported separately.
 */
package com.fenlalor.app.ui.activity.evaluate

import com.fenlalor.app.base.BaseView
import io.swagger.client.PartnerEvaluateVO

interface EvaluateView : BaseView {
    fun onGetPartnerEvaluateFirstSuc(data: List<PartnerEvaluateVO>)
    fun onGetPartnerEvaluateMoreSuc(data: List<PartnerEvaluateVO>)
    fun onGetPartnerEvaluateFirstFail()
    fun onGetPartnerEvaluateMoreFail()
}
