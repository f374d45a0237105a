/*
 * Declares the requests that load data for paying a site fee: fields, the times for a field,
 * course types for a field on a date, and a price. Each request has its own callback, whose
 * onComplete receives a BaseVO wrapping the typed result and whose onError receives a message.
 */
package com.fenlalor.sitefee.p

import com.fenlalor.bean.MyCourseTypeVO
import com.fenlalor.bean.PartnerDateField
import io.swagger.client.base.BaseVO

interface PaySiteFeeModel {
    fun getFieldSiteFee(callback: PaySiteFeeFieldCallback)
    fun getFieldSiteFeeTime(fieldId: String, callback: PaySiteFeeFieldTimeCallback)
    fun getFieldSiteFeeType(fieldId: String, allDate: String, callback: PaySiteFeeFieldTypeCallback)
    /**
     * Same name as the fields request; the parameter map is what selects this price request.
     */
    fun getFieldSiteFee(params: HashMap<String, String>, callback: PaySiteFeeFieldPriceCallback)

    interface PaySiteFeeFieldCallback {
        fun onComplete(vo: BaseVO<List<PartnerDateField>>)
        fun onError(message: String)
    }
    interface PaySiteFeeFieldTimeCallback {
        fun onComplete(vo: BaseVO<List<String>>)
        fun onError(message: String)
    }
    interface PaySiteFeeFieldTypeCallback {
        fun onComplete(vo: BaseVO<List<MyCourseTypeVO>>)
        fun onError(message: String)
    }

    interface PaySiteFeeFieldPriceCallback {
        /**
         * The price result is a string-to-string map, not a number.
         */
        fun onComplete(vo: BaseVO<Map<String, String>>)
        fun onError(message: String)
    }
}
