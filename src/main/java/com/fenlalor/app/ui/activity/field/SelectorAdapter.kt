/*
 * Binds each FieldVO to one item_selector row that shows its fieldName. It serves both the
 * hot-field grid and each region's nested field list.
 */
package com.fenlalor.app.ui.activity.field

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import io.swagger.client.FieldVO

internal class SelectorAdapter(list: MutableList<FieldVO>) :
    BaseQuickAdapter<FieldVO, BaseViewHolder>(R.layout.item_selector, list) {
    override fun convert(holder: BaseViewHolder, item: FieldVO) {
        holder.setText(R.id.fieldName, item.fieldName)
    }

}
