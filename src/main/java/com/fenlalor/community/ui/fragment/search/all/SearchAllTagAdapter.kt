/*
 * Binds community tags to item_tag_layout rows, showing each tag's title and participant count.
 */
package com.fenlalor.community.ui.fragment.search.all

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

import io.swagger.client.CommunityTagVO

class SearchAllTagAdapter(list: ArrayList<CommunityTagVO>) : BaseQuickAdapter<CommunityTagVO, BaseViewHolder>(R.layout.item_tag_layout,list){
    override fun convert(holder: BaseViewHolder, item: CommunityTagVO) {
        holder.setText(R.id.tagName,"${item.title}")
        // The count gets the 人参加 suffix, so a joinNum of 12 shows as 12人参加.
        holder.setText(R.id.tagNum,"${item.joinNum}人参加")
    }

}
