/*
 * Binds each MessageUserVO order message to an item_user_message row: the unread dot, title, the
 * order avatar loaded through ImageLoader, order title, duration, nickname and creation time, plus
 * a top margin between rows.
 */
package com.fenlalor.app.ui.activity.fordermessage

import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.MessageUserVO
import me.jessyan.autosize.utils.AutoSizeUtils

class FOrderMessageAdapter(list: ArrayList<MessageUserVO>) :
    BaseQuickAdapter<MessageUserVO, BaseViewHolder>(R.layout.item_user_message, list) {

    override fun convert(holder: BaseViewHolder, item: MessageUserVO) {
        // Only isRead == 0 counts as unread and shows the dot; any other value hides it. The dot
        // is set on every bind because rows are recycled.
        val isShow = item.isRead == 0
        holder.setVisible(R.id.watchPoint, isShow)
        holder.setText(R.id.txtContent, item.title)
        val imgIcon = holder.getView<RoundImageView>(R.id.imgIcon)
        ImageLoader.getInstance().showImage(context, item.contentExt.orderHead, imgIcon)
        holder.setText(R.id.orderNo, item.contentExt.orderTitle)

        holder.setText(R.id.orderTime, item.contentExt.orderDuration)
        holder.setText(R.id.orderDate, item.createTime)
        holder.setText(R.id.nickname, item.contentExt.orderNickname)

        val layout = holder.getView<View>(R.id.contentLay)
        val params = layout.layoutParams as LinearLayout.LayoutParams
        // The first row gets a 0 margin and every later row gets 10dp. Both cases are set because
        // a recycled view may still carry the other value.
        params.topMargin = if (holder.layoutPosition == 0) AutoSizeUtils.dp2px(context, 0F) else AutoSizeUtils.dp2px(context, 10F)
    }
}
