package com.fenlalor.partner.partner_page

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

/**
 * Layout and text view are given as raw resource IDs, which must match the generated R values.
 */
class TypeTagAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_type_tag, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.typeTagTxt, item?.toString())
    }

}
