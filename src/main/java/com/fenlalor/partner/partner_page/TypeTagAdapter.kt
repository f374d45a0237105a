package com.fenlalor.partner.partner_page

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Layout and text view are given as raw resource IDs, which must match the generated R values.
 */
class TypeTagAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(2131493116, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(2131298608, item?.toString())
    }

}
