/*
 * Binds blacklist users to rows of the item_order_user layout, taken from the tim uikit R class.
 * Each row shows the user's name and head image, plus one button whose label and background depend
 * on isBlack. Taps on that button are registered as child clicks, so whoever owns the adapter
 * decides what a tap does.
 */
package com.fenlalor.app.ui.activity.blacklist

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.UserBlackVO

class BlackListAdapter(list: ArrayList<UserBlackVO>) : BaseQuickAdapter<UserBlackVO, BaseViewHolder>(R.layout.item_order_user, list) {
    init {
        addChildClickViewIds(R.id.actionChat)
    }

    override fun convert(holder: BaseViewHolder, item: UserBlackVO) {
        val headImg = holder.getView<RoundImageView>(R.id.headImg) //头像
        val actionChat = holder.getView<TextView>(R.id.actionChat)

        holder.setText(R.id.userName, item.name.toString()) //名称
        ImageLoader.getInstance().showImage(context, item.head, headImg) //图片

        // An isBlack of exactly 1 shows the remove label on the deleteblack background; any other
        // value shows the block label on the red gradient.
        if (item.isBlack == 1) {
            //已拉黑
            actionChat.setText("移除")
            actionChat.background = context.resources.getDrawable(R.drawable.deleteblack)
        } else {
            actionChat.setText("拉黑")
            actionChat.background = context.resources.getDrawable(R.drawable.radius_6_bg_gradient_red)
        }
    }

}
