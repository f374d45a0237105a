package com.fenlalor.partner.partner_page

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

/**
 * Layout and text view are named through R (item_type_tag, typeTagTxt); public_layouts.xml pins their values.
 */
class TypeTagAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_type_tag, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.typeTagTxt, item?.toString())
    }

}
