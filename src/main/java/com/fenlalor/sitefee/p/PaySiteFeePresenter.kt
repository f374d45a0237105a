/*
 * Links the pay-site-fee view to its model: each public method starts one request and turns the
 * reply into a view call. A reply with code 200 passes its data to the matching success method on
 * the view. Any other code ends in showMessage with the server's msg, as a transport error does.
 * The model is built lazily on first use, and view is reached through ?., so replies that arrive
 * with no view attached are dropped.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.app.base.BasePresenter
import com.fenlalor.bean.MyCourseTypeVO
import com.fenlalor.bean.PartnerDateField
import com.fenlalor.sitefee.PaySiteFeeActivity
import com.fenlalor.sitefee.v.PaySiteFeeView
import io.swagger.client.base.BaseVO

class PaySiteFeePresenter(activity: PaySiteFeeActivity) : BasePresenter<PaySiteFeeView>(activity) {
    private val mPaySiteFeeModel: PaySiteFeeModelImp by lazy { PaySiteFeeModelImp(activity) }

    fun getFieldSiteFee() {
        mPaySiteFeeModel.getFieldSiteFee(object : PaySiteFeeModel.PaySiteFeeFieldCallback {
            override fun onComplete(info: BaseVO<List<PartnerDateField>>) {
                if (info.code == 200) {
                    view?.onGetFieldSiteFeeSuc(info.data)
                } else onError(info.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    /**
     * Needs a field id, and getFieldSiteFeeType then needs both that id and a time.
     */
    fun getFieldSiteFeeTime(fieldId: String) {
        mPaySiteFeeModel.getFieldSiteFeeTime(fieldId, object : PaySiteFeeModel.PaySiteFeeFieldTimeCallback {
            override fun onComplete(info: BaseVO<List<String>>) {
                if (info.code == 200) {
                    view?.onGetTimeSiteFeeSuc(info.data)
                } else onError(info.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    fun getFieldSiteFeeType(fieldId: String, time: String) {
        mPaySiteFeeModel.getFieldSiteFeeType(fieldId, time, object : PaySiteFeeModel.PaySiteFeeFieldTypeCallback {
            override fun onComplete(info: BaseVO<List<MyCourseTypeVO>>) {
                if (info.code == 200) {
                    view?.onGetTypeSiteFeeSuc(info.data)
                } else onError(info.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

    fun getFieldSiteFee(map: HashMap<String, String>) {
        mPaySiteFeeModel.getFieldSiteFee(map, object : PaySiteFeeModel.PaySiteFeeFieldPriceCallback {
            override fun onComplete(info: BaseVO<Map<String, String>>) {
                if (info.code == 200) {
                    // The request map is handed back with the price, so the view gets the
                    // parameters that produced it.
                    view?.onGetPriceSuc(info.data, map)
                } else onError(info.msg)
            }

            override fun onError(error: String) {
                view?.showMessage(error)
            }
        })
    }

}
