/*
 * Binds each SelectTime to an item_time row, showing its timeVo content as the label and using the
 * isSelector flag to pick the row background.
 */
package com.fenlalor.app.ui.fragment.editservicetime

import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.SelectTime

class EditTimeAdapter(timelist: ArrayList<SelectTime>) : BaseQuickAdapter<SelectTime, BaseViewHolder>(R.layout.item_time, timelist) {

    override fun convert(holder: BaseViewHolder, item: SelectTime) {
        val rlRoot = holder.getView<RelativeLayout>(R.id.rlRoot)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        tvTime.text = item.timeVo.content
        // Both branches set a background, so a recycled row never keeps the look of the item it
        // showed before.
        if (item.isSelector) {
            rlRoot.setBackgroundResource(R.drawable.gradient_8_bg_white)
        } else {
            rlRoot.setBackgroundResource(R.drawable.radius_8_bg_f6f7f9_border_e0e1e4)
        }
    }
}
