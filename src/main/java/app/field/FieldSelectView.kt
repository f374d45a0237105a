/*
 * Declares field selection hooks: a partner tree of FieldSelectVO, an empty result, and a nullable
 * FieldVO list.
 */
package app.field

import com.fenlalor.app.base.BaseView
import io.swagger.client.FieldSelectVO
import io.swagger.client.FieldVO

/**
 * field Select View
 */
interface FieldSelectView : BaseView {
    fun onGetFieldPartnerTree(list: List<FieldSelectVO>)
    fun onGetFieldEmpty()
    fun onGetFieldList(list: List<FieldVO>?)
}
