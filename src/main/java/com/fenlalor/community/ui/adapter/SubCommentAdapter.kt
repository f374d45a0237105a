/*
 * Renders each sub-comment as one styled TextView line, with the commenter name in bold followed
 * by a colon, then the content in a second colour, built as HTML and parsed with Html.fromHtml.
 */
package com.fenlalor.community.ui.adapter

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.SubCommunityCommentVO

class SubCommentAdapter(list: MutableList<SubCommunityCommentVO>) :
        BaseQuickAdapter<SubCommunityCommentVO, BaseViewHolder>(R.layout.item_sub_comment, list) {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: SubCommunityCommentVO) {
        val subName = holder.getView<TextView>(R.id.subName)
        // escapeHtml keeps markup characters in a name or in the content from being parsed as
        // tags.
        subName.text = Html.fromHtml("<b><font color='#000000'>" + Html.escapeHtml(item.subName.toString()) + ": </font></b>" + "<font color='#5f5f5f'>" + Html.escapeHtml(item.content.toString()) + "</font>")
    }
}
