/*
 * Shows each CommunityTagVO as a search tag row with its title and a participant count built from
 * joinNum; for example, 5 becomes "5人参加".
 */
package com.fenlalor.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.CommunityTagVO
import java.util.ArrayList

class SearchTagAdapter(list: ArrayList<CommunityTagVO>) : BaseQuickAdapter<CommunityTagVO, BaseViewHolder>(R.layout.item_search_tag, list) {
    override fun convert(holder: BaseViewHolder, item: CommunityTagVO) {
        holder.setText(R.id.title, "${item.title}")
        holder.setText(R.id.info, "${item.joinNum}人参加")
    }
}
