/*
 * Binds spec options to selectable text chips: enabled options are fully opaque and disabled ones
 * are at half alpha, while the selected option gets the 775cff border and text colour.
 */
package com.fenlalor.home.course

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.StringSelectVo
import logging.Logger as LogUtils

class GuigeAdapter(list: MutableList<StringSelectVo>) : BaseQuickAdapter<StringSelectVo, BaseViewHolder>(R.layout.item_text_selector, list) {
    override fun convert(helper: BaseViewHolder, item: StringSelectVo) {
        val guigeTxt = helper.getView<TextView>(R.id.itemSelectTxt)
        // This logs every item's text on every bind, so scrolling logs repeatedly.
        LogUtils.log(item.item.toString())
        guigeTxt.text = item.item.toString()
        guigeTxt.alpha = if (item.isEnSelect()) 1F else 0.5F
        // isSelector is not gated by isEnSelect here, so a disabled option can still be drawn as
        // selected, at half alpha.
        if (item.isSelector){
            guigeTxt.background = context.resources.getDrawable(R.drawable.radius_5_bg_f5f4ff_broder_775cff)
            guigeTxt.setTextColor(context.resources.getColor(R.color.color_775cff))
        }else{
            guigeTxt.background = context.resources.getDrawable(R.drawable.radius_5_bg_white_broder_efefef)
            guigeTxt.setTextColor(context.resources.getColor(R.color.color_333333))
        }
    }
}
