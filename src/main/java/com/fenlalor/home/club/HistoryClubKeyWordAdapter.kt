/*
 * Shows each stored search keyword as a row and registers keywordTxt for child clicks so that taps
 * can be handled outside the adapter.
 */
package com.fenlalor.home.club

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import java.util.ArrayList

class HistoryClubKeyWordAdapter(keyList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.history_active_keyword_item, keyList) {
    init {
        addChildClickViewIds(R.id.keywordTxt)
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.keywordTxt, "${item}")
    }
}
