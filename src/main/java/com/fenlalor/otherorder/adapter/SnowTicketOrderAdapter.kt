/*
 * Binds each OrderListV3VO to a snow-ticket row: it loads the avatar, writes the field name, and
 * writes the title, date and ticket count behind fixed label prefixes. It then hides tv8 and
 * chooses a status icon and label from the state. Each value is set on every convert call, so
 * reused rows carry nothing over.
 */
package com.fenlalor.otherorder.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView

import io.swagger.client.OrderListV3VO

class SnowTicketOrderAdapter(list: MutableList<OrderListV3VO>) : BaseQuickAdapter<OrderListV3VO, BaseViewHolder>(R.layout.otherorder_item_snow_ticket_order, list) {
    override fun convert(holder: BaseViewHolder, item: OrderListV3VO) {
        val tv8=holder.getView<TextView>(R.id.tv8)
        val itemImage1=holder.getView<ImageView>(R.id.itemImage1)
        val iv=holder.getView<RoundImageView>(R.id.itemImage)
        ImageLoader.getInstance().showImage(context,item.avataUrl,iv)
        holder.setText(R.id.tvFieldName,item.fieldName.toString())
        // This is the icon for any state other than 10 or 20; state 10 sets the same drawable
        // again below.
        itemImage1.setImageResource(R.drawable.ic_v2_activite_order_state_yijianpiao)
        tv8.visibility=View.GONE
        holder.setText(R.id.tvDisName,"雪票内容："+item.serviceTitle)
        holder.setText(R.id.tvPrice,"雪票日期："+item.subStartTime)
        // String concatenation turns a null num into the text null, while num 3 gives the prefix,
        // then 3, then the 张 suffix.
        holder.setText(R.id.tvCount,"雪票数量："+item.num+"张")
        // Only states 10 and 20 set a status text in tv100; other states leave it empty.
        holder.setText(R.id.tv100,"")
        if (item.state==10){
            itemImage1.setImageResource(R.drawable.ic_v2_activite_order_state_yijianpiao)
            holder.setText(R.id.tv100,"报名成功未检票")
        }else if (item.state==20){
            // Only state 20 switches to the completed icon; other states keep the default icon set
            // above.
            itemImage1.setImageResource(R.drawable.icon_v1_tixian_complete)
            holder.setText(R.id.tv100,"报名成功已检票")
        }
    }
}
