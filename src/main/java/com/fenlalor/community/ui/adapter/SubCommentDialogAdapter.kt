/*
 * Renders each sub-comment for the dialog list as a single line, with a bold name and colon
 * followed by the content, both in the same colour, assembled as HTML and parsed by Html.fromHtml.
 */
package com.fenlalor.community.ui.adapter

import android.os.Build
import android.text.Html
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.swagger.client.SubCommunityCommentVO

class SubCommentDialogAdapter(list: MutableList<SubCommunityCommentVO>) :
    BaseQuickAdapter<SubCommunityCommentVO, BaseViewHolder>(R.layout.item_sub_comment_dialog, list) {
    @RequiresApi(Build.VERSION_CODES.N)
    override fun convert(holder: BaseViewHolder, item: SubCommunityCommentVO) {
        val subName = holder.getView<TextView>(R.id.subName)
        // Both values pass through escapeHtml, so their own < or & characters show as text.
        subName.text = Html.fromHtml("<b><font color='#d5d6dd'>" + Html.escapeHtml(item.subName.toString()) + ": </font></b>" + "<font color='#d5d6dd'>" + Html.escapeHtml(item.content.toString()) + "</font>")
    }
}
