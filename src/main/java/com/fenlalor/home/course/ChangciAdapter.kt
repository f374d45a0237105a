/*
 * List adapter that binds strings to item_changci_time rows, but convert leaves every row as
 * inflated, so the strings are never shown.
 */
package com.fenlalor.home.course

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

class ChangciAdapter(changciList: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_changci_time, changciList) {
    override fun convert(helper: BaseViewHolder, item: String) {
    }
}
