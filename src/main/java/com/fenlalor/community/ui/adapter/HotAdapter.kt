/*
 * Fills each item_hot row's titleTv with one string from the list, and the template yields the
 * string itself.
 */
package com.fenlalor.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HotAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_hot, list) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.titleTv, "$item")
    }
}
