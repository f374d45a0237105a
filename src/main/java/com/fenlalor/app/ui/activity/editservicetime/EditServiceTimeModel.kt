/*
 * Data contract for reading and saving partner service dates. Each request answers asynchronously
 * through its own callback type: onComplete gets the wrapped server response and onError gets a
 * message string.
 */
package com.fenlalor.app.ui.activity.editservicetime

import com.fenlalor.bean.PartnerManageDatesVO
import io.swagger.client.PartnerManageVO
import io.swagger.client.base.BaseVO

interface EditServiceTimeModel {

    interface PostPartnerSelectedCallBack {
        fun onComplete(data: BaseVO<Any>)
        fun onError(error: String)
    }

    interface GetPartnerSelectedCallBack {
        fun onComplete(data: BaseVO<List<PartnerManageVO>>)
        fun onError(error: String)
    }

    fun getPartnerSelected(callback: GetPartnerSelectedCallBack)

    /**
     * Saving sends the whole PartnerManageDatesVO in one request. Success returns only an untyped
     * BaseVO body.
     */
    fun postPartnerSelect(partnerManageDatesVO: PartnerManageDatesVO, callback: PostPartnerSelectedCallBack)
}
