/*
 * Binds each certification entry to a list row: the type picks the label and icon, and the state
 * picks the status text and the check icon. The state pass runs second, so its visibility setting
 * for the check icon always wins over the type pass. Layout and view ids come from AppR, while the
 * drawables come from the imported library R.
 */
package com.fenlalor.culb.real_name

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.R as AppR
import com.fenlalor.bean.CertificationVo

class CertificationAdapter(data: MutableList<CertificationVo>) :
    BaseQuickAdapter<CertificationVo, BaseViewHolder>(AppR.layout.item_certification, data) {
    /**
     * Recycled rows keep old view settings, so every branch sets the check icon's visibility
     * explicitly.
     */
    override fun convert(holder: BaseViewHolder, item: CertificationVo) {
        val itemIcon = holder.getView<ImageView>(AppR.id.itemIcon)
        val checkIcon = holder.getView<ImageView>(AppR.id.checkIcon)
        val typeTxt = holder.getView<TextView>(AppR.id.typeTxt)
        val stateTxt = holder.getView<TextView>(AppR.id.stateTxt)
        // Any type other than "1" to "4", including the club type "5", gets the club label and
        // icon.
        when (item.type) {
            "1" -> {
                typeTxt.text = "实名认证"
                checkIcon.visibility = View.VISIBLE
                itemIcon.setImageResource(R.drawable.ic_v2_real_name_img)
            }
            "2" -> {
                typeTxt.text = "教练员认证"
                checkIcon.visibility = View.GONE
                itemIcon.setImageResource(R.drawable.ic_v2_coach_certification_img)
            }
            "3" -> {
                typeTxt.text = "陪滑员认证"
                checkIcon.visibility = View.GONE
                itemIcon.setImageResource(R.drawable.ic_v2_training_partner_img)
            }
            "4" -> {
                typeTxt.text = "摄影师认证"
                checkIcon.visibility = View.GONE
                itemIcon.setImageResource(R.drawable.ic_v2_photographer_img)
            }
            else -> {
                typeTxt.text = "俱乐部认证"
                checkIcon.visibility = View.GONE
                itemIcon.setImageResource(R.drawable.ic_v2_club_img)
            }
        }
        // 0 is not certified, 1 is in review, and 2 is approved. 4 and 7 mean not created, 5 means
        // created but not certified, and 6 means created and certified. Any other value, such as
        // 3, shows review failed. For example, type "1" with state 0 has the check made visible by
        // the type pass, then hidden here; the check ends visible only for states 2 and 6.
        when (item.state) {
            0 -> {
                stateTxt.text = "未认证"
                checkIcon.visibility = View.GONE
            }
            1 -> {
                stateTxt.text = "审核中"
                checkIcon.visibility = View.GONE
            }
            2 -> {
                stateTxt.text = "已通过审核"
                checkIcon.setImageResource(R.drawable.ic_photo_selected)
                checkIcon.visibility = View.VISIBLE
            }
            7 -> {
                stateTxt.text = "未创建未认证"
                checkIcon.visibility = View.GONE
            }
            4 -> {
                stateTxt.text = "未创建未认证"
                checkIcon.visibility = View.GONE
            }
            5 -> {
                stateTxt.text = "已创建未认证"
                checkIcon.visibility = View.GONE
            }
            6 -> {
                stateTxt.text = "已创建已认证"
                checkIcon.setImageResource(R.drawable.ic_photo_selected)
                checkIcon.visibility = View.VISIBLE
            }
            else -> {
                stateTxt.text = "审核失败"
                checkIcon.visibility = View.GONE
            }
        }

    }
}
