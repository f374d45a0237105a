/*
 * View callbacks for the field selector: recommended fields arrive as a bare list, and a
 * FieldSelectVO tree arrives through its own hook.
 */
package com.fenlalor.app.ui.activity.field

import com.fenlalor.app.base.BaseView

import io.swagger.client.FieldSelectVO
import io.swagger.client.FieldVO

interface SelectorFieldView : BaseView {
    fun onFieldRecommendSuc(data:List<FieldVO>)
    fun onFieldRecommendFail()
    fun onGetFieldPartnerTree(field: List<FieldSelectVO>)
}
