/*
 * Binds each CommunityVo into an item_consult row. The first cover image loads into a round image
 * view, and the title is shown as is. The HTML body from getContentExt is stripped to plain text
 * by HtmlToText.StripHT for the content line.
 */
package com.fenlalor.community.ui.adapter

import android.util.Log
import android.widget.TextView
import app.rx.schedule.ListUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.utils.HtmlToText
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.CommunityVo

class ConsultAdapter(list: MutableList<CommunityVo>) :
    BaseQuickAdapter<CommunityVo, BaseViewHolder>(R.layout.item_consult, list) {
    override fun convert(holder: BaseViewHolder, item: CommunityVo) {
        val picture = holder.getView<RoundImageView>(R.id.picture)
        val title = holder.getView<TextView>(R.id.title)
        val content = holder.getView<TextView>(R.id.content)
        // Checking the list first keeps the [0] index from failing on an empty list.
        if (ListUtils.isNotEmpty(item.coverImg)) {
            ImageLoader.getInstance().showImage(context, item.coverImg[0].image, picture)
        }
        title.text = StringBuilder().append(item.title).toString()
        Log.e("ConsultAdapter", HtmlToText.StripHT(item.getContentExt()))
        content.text = StringBuilder().append(HtmlToText.StripHT(item.getContentExt())).toString()
    }
}
