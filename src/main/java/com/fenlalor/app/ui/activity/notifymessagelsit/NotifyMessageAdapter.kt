/*
 * Binds each notification message into a list row with its title, creation time and a fixed sender
 * label.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import io.swagger.client.MessageUserVO

//通知弹框列表适配器
class NotifyMessageAdapter(list: ArrayList<MessageUserVO>) : BaseQuickAdapter<MessageUserVO, BaseViewHolder>(R.layout.notify_mesage_item_layout, list) {
    override fun convert(holder: BaseViewHolder, item: MessageUserVO) {
        // The unread dot shows only when isRead is set and equals 0, so a null flag hides it.
        holder.setVisible(R.id.readDotImg, item.isRead != null && item.isRead == 0)
        holder.setText(R.id.titleTxt, item.title)
        holder.setText(R.id.dateTxt, item.createTime)
        holder.setText(R.id.typeTxt, "Acme Team官方")
    }

}
