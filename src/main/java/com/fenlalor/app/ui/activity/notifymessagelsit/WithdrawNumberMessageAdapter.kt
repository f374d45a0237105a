/*
 * Binds each withdrawal notification into a list row, putting the message title in the type field
 * and its creation time beside it.
 */
package com.fenlalor.app.ui.activity.notifymessagelsit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import io.swagger.client.MessageUserVO

//通知弹框列表适配器
class WithdrawNumberMessageAdapter(list: MutableList<MessageUserVO>) : BaseQuickAdapter<MessageUserVO, BaseViewHolder>(R.layout.notify_mesage_item_withdraw_number_layout, list) {
    override fun convert(holder: BaseViewHolder, item: MessageUserVO) {
        // A null isRead counts as read and keeps the dot hidden; only 0 shows it.
        holder.setVisible(R.id.readDotImg, item.isRead != null && item.isRead == 0)
        holder.setText(R.id.typeTxt, item.title)
        holder.setText(R.id.timeTxt, item.createTime)
    }
}
