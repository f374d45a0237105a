/*
 * Binds time-slot strings to selectable chips by the same rule as GuigeAdapter: alpha 1 when
 * isEnSelect is set and 0.5 otherwise, with the 775cff border and text when isSelector is set, and
 * otherwise the white, efefef-bordered background with 333333 text.
 */
package com.fenlalor.home.course

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.StringSelectVo
import logging.Logger as LogUtils

class TimeAdapter(shiduanList: MutableList<StringSelectVo>) : BaseQuickAdapter<StringSelectVo, BaseViewHolder>(R.layout.item_time_selector, shiduanList) {
    override fun convert(helper: BaseViewHolder, item: StringSelectVo) {
        val timeTxt = helper.getView<TextView>(R.id.itemSelectTxt)
        LogUtils.log(item.item.toString())
        timeTxt.text = item.item.toString()
        timeTxt.alpha = if (item.isEnSelect()) 1F else 0.5F
        // Selection styling ignores isEnSelect, so a disabled slot that is selected shows the
        // selected colours at half alpha.
        if (item.isSelector){
            timeTxt.background = context.resources.getDrawable(R.drawable.radius_5_bg_f5f4ff_broder_775cff)
            timeTxt.setTextColor(context.resources.getColor(R.color.color_775cff))
        }else{
            timeTxt.background = context.resources.getDrawable(R.drawable.radius_5_bg_white_broder_efefef)
            timeTxt.setTextColor(context.resources.getColor(R.color.color_333333))
        }
    }
}
