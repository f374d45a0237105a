/*
 * Binds course order participants: a row with a name shows the avatar, name and formatted phone,
 * while a row whose name is empty becomes a placeholder with an add card. Taps on the add card are
 * delivered through the adapter's child click listener.
 */
package com.fenlalor.course.usercourseorder

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.FriendsInfo
import app.rx.schedule.StringUtils

/**
 * 课程订单参与列表
 */
class TeamAdapter(list: java.util.ArrayList<FriendsInfo>, index: Int) :
    com.chad.library.adapter.base.BaseQuickAdapter<FriendsInfo, BaseViewHolder>(
        R.layout.tuikit_layout_my_course_team_item, list
    ) {
    init {
        // Registers card_add so taps on it reach the child click listener set on this adapter.
        addChildClickViewIds(R.id.card_add)
    }

    override fun convert(holder: BaseViewHolder, item: FriendsInfo) {
        val profile = holder.getView<RoundImageView>(R.id.iv_icon)
        val tvPhone=holder.getView<TextView>(R.id.tv_phone)
        val cardAdd=holder.getView<CardView>(R.id.card_add)
        if (StringUtils.isEmpty(item.name)) {
            profile.setImageResource(R.drawable.ic_v3_course_add_user)
            holder.setText(R.id.tv_name, "等待加入…")
            // INVISIBLE rather than GONE keeps the phone view's layout space.
            tvPhone.visibility= View.INVISIBLE
            cardAdd.visibility= View.VISIBLE
        } else {
            ImageLoader.getInstance().showImage(
                context,
                item.headImg,
                profile
            )
            holder.setText(R.id.tv_name, "${item.name}")
            tvPhone.setText("${StringUtils.formatPhone(item.phone)}")
            // Both branches set both visibilities, since a recycled view may arrive with the other
            // branch's state.
            tvPhone.visibility= View.VISIBLE
            cardAdd.visibility= View.INVISIBLE
        }
    }

}
