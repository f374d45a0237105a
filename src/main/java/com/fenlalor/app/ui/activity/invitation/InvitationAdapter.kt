/*
 * Binds each UserCaptainInviteVO invitee to an item_invitation row: a masked phone, the creation
 * time reformatted by DateFormatUtil, and the firstOrder value as text.
 */
package com.fenlalor.app.ui.activity.invitation

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.DateFormatUtil
import com.fenlalor.bean.UserCaptainInviteVO
import app.rx.schedule.StringUtils

class InvitationAdapter(list: ArrayList<UserCaptainInviteVO>) :
    BaseQuickAdapter<UserCaptainInviteVO, BaseViewHolder>(R.layout.item_invitation, list) {

    override fun convert(holder: BaseViewHolder, item: UserCaptainInviteVO) {
        val txtOrderCount: TextView = holder.getView(R.id.txtOrderCount)
        holder.setText(R.id.txtInvitationCode, StringUtils.maskPhone(item.phone))
        val str = item.createTime
        holder.setText(R.id.txtInvitationTime, DateFormatUtil.trans_yyyyMMddhhmmss2yyyyMMdd(str))
        txtOrderCount.text = item.firstOrder.toString()
        // The count text is color_333333 when StringUtils.hasFirstOrder accepts firstOrder and
        // color_717171 otherwise. The color is set on every bind so a recycled row never keeps the
        // previous one.
        txtOrderCount.setTextColor(
            txtOrderCount.context.resources.getColor(
                if (StringUtils.hasFirstOrder(item.firstOrder)) com.tencent.qcloud.tim.uikit.R.color.color_333333
                else com.tencent.qcloud.tim.uikit.R.color.color_717171
            )
        )
    }
}
