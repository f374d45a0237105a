/*
 * Binds each OrderListV3VO in the list to one activity-order row: four text views get the item's
 * fields as strings, ImageLoader loads the avatar, and the numeric state picks a status icon and
 * label. BaseQuickAdapter calls convert for every bound row, so each value is written again
 * whenever a recycled view is reused.
 */
package com.fenlalor.otherorder.adapter

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView

import io.swagger.client.OrderListV3VO

class ActiviteOrderAdapter(list: MutableList<OrderListV3VO>) : BaseQuickAdapter<OrderListV3VO, BaseViewHolder>(R.layout.otherorder_item_activite_order,list) {
    override fun convert(holder: BaseViewHolder, item: OrderListV3VO) {
        val itemImage=holder.getView<RoundImageView>(R.id.itemImage)
        val itemImage1=holder.getView<ImageView>(R.id.itemImage1)
        val tv100=holder.getView<TextView>(R.id.tv100)
        holder.setText(R.id.tvDisName,item.serviceTitle.toString())
        holder.setText(R.id.tvPrice,item.fieldName.toString())
        holder.setText(R.id.tvCount,item.subStartTime.toString())
        holder.setText(R.id.tvSize,item.pricePay.toString())
        ImageLoader.getInstance().showImage(context,item.avataUrl,itemImage)
        // These defaults are kept when state matches none of the branches below, so the row shows
        // this icon and an empty label, which also clears any label left by a recycled row.
        var imageId=R.drawable.icon_v1_tixian_complete
        var str=""
        // States 91, 92 and 98 share one drawable and differ only in their label text; for
        // example, state 98 gets the tuikuanwancheng icon with its own cancel text.
        when(item.state){
            10->{
                imageId=R.drawable.ic_v2_activite_order_state_yibaoming
                str="已报名未检票"
            }
            20->{
                imageId=R.drawable.ic_v2_activite_order_state_yijianpiao
                str="已检票"
            }
            90->{
                imageId=R.drawable.ic_v2_activite_order_state_tuikuanzhong
                str="退款中"
            }
            91->{
                str="退款成功"
                imageId=R.drawable.ic_v2_activite_order_state_tuikuanwancheng
            }
            92->{
                str="退款失败"
                imageId=R.drawable.ic_v2_activite_order_state_tuikuanwancheng
            }
            98->{
                str="已取消"
                imageId=R.drawable.ic_v2_activite_order_state_tuikuanwancheng
            }
            99->{
                str="报名成功已检票"
                imageId=R.drawable.icon_v1_order_state_complete
            }
        }
        // Both views are written after the when, so every state, listed or not, sets the icon and
        // the label.
        itemImage1.setImageResource(imageId)
        tv100.text=str
    }

}
