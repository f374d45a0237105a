/*
 * Shows each CommunityTagVO as a topic row, with the title prefixed by "# " and a line counting
 * its posts.
 */
package com.fenlalor.community.ui.adapter

import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.CommunityTagVO

class TopicListAdapter(list: MutableList<CommunityTagVO>) :
    BaseQuickAdapter<CommunityTagVO, BaseViewHolder>(R.layout.item_topic_list, list) {
    override fun convert(holder: BaseViewHolder, item: CommunityTagVO) {
        holder.setText(R.id.title, "# " + item.title)
        // A joinNum that fails isNotNull falls back to "0", and joinNum 12 gives "共12篇内容".
        holder.setText(R.id.number, "共" + (if (StringUtils.isNotNull(item.joinNum)) item.joinNum else "0") + "篇内容")

    }
}
