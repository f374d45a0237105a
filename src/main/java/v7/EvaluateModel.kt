/*
 * Adapts the reviews presenter's generic ResponseCallback to the screen model's
 * PartnerEvaluateCallBack. The request itself goes through EvaluateModelImp.
 */
package v7

import com.fenlalor.app.ui.activity.evaluate.EvaluateActivity
import com.fenlalor.app.ui.activity.evaluate.EvaluateModel as PartnerEvaluateModel
import com.fenlalor.app.ui.activity.evaluate.EvaluateModelImp
import io.swagger.client.PartnerEvaluateVO
import io.swagger.client.base.BaseVO

/** A coach's reviews, a page at a time (through EvaluateModelImp). */
class EvaluateModel(activity: EvaluateActivity) {
    /**
     * One EvaluateModelImp per EvaluateModel, built from the activity passed in.
     */
    private val imp = EvaluateModelImp(activity)

    /**
     * id, sort, page and size reach getPartnerEvaluate unchanged; the reply's BaseVO and error
     * text are forwarded as they arrive.
     */
    fun queryEvaluates(id: Int, sort: Int, page: Int, size: Int, callback: ResponseCallback<List<PartnerEvaluateVO>>) =
        imp.getPartnerEvaluate(id, sort, page, size, object : PartnerEvaluateModel.PartnerEvaluateCallBack {
            override fun onComplete(data: BaseVO<List<PartnerEvaluateVO>>) = callback.onComplete(data)
            override fun onError(error: String) = callback.onError(error)
        })
}
