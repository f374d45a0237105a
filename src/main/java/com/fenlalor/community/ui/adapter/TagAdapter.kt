package com.fenlalor.community.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.CommunityTagVO

/**
 * Binds only the tag title, and other CommunityTagVO fields stay unused.
 */
class TagAdapter(list: MutableList<CommunityTagVO>) : BaseQuickAdapter<CommunityTagVO, BaseViewHolder>(R.layout.item_tag, list){
    /**
     * Implement this method and use the holder to adapt the view to the given item.
     *
     * @param holder A fully initialized holder.
     * @param item   The item that needs to be displayed.
     */
    override fun convert(holder: BaseViewHolder, item: CommunityTagVO) {
        holder.setText(R.id.title,item.title)
    }


}
