/*
 * Callbacks delivering the field list, course types, time slots and a price result for the
 * site-fee payment screen; onGetPriceSuc also returns a params map.
 */
package com.fenlalor.sitefee.v

import com.fenlalor.app.base.BaseView
import com.fenlalor.bean.MyCourseTypeVO
import com.fenlalor.bean.PartnerDateField
import java.util.HashMap

interface PaySiteFeeView : BaseView {
    fun onGetFieldSiteFeeSuc(list: List<PartnerDateField>?)
    fun onGetTypeSiteFeeSuc(types: List<MyCourseTypeVO>?)
    fun onGetTimeSiteFeeSuc(times: List<String>?)
    fun onGetPriceSuc(map: Map<String, String>?, params: HashMap<String, String>)
}
