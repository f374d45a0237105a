/*
 * Renders each selectable date as a cell whose look follows two flags: isEnSelect chooses between
 * a bookable, fully opaque cell and a greyed cell at half alpha, and isSelector marks the chosen
 * bookable date through the background's selected state and a visible check icon.
 */
package com.fenlalor.home.course

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.DateAndPriceSelectVO

class DateAdapter(baseDateList: MutableList<DateAndPriceSelectVO>) : BaseQuickAdapter<DateAndPriceSelectVO, BaseViewHolder>(R.layout.item_timein_gourse, baseDateList) {
    override fun convert(helper: BaseViewHolder, item: DateAndPriceSelectVO) {
        val dateBg = helper.getView<ViewGroup>(R.id.dateBg)
        val selectIcon = helper.getView<ImageView>(R.id.selectIcon)
        val dateTxt = helper.getView<TextView>(R.id.dateTxt)
        val activeTxt = helper.getView<TextView>(R.id.activeTxt)
        dateTxt.text = item.vo.date.toString()
        if (item.isEnSelect){
            dateBg.alpha = 1F
            // The selected state counts only for enabled dates; disabled ones are forced to
            // unselected in the other branch.
            dateBg.setSelected(item.isSelector)
            activeTxt.text = "可预约"
            activeTxt.setTextColor(context.resources.getColor(R.color.app_color_red))
            activeTxt.background = context.resources.getDrawable(R.drawable.radius5_bgffeaea)
            if (item.isSelector){
                selectIcon.visibility = View.VISIBLE
            }else{
                selectIcon.visibility = View.GONE
            }
        }else{
            // Both branches set every view property because recycled holders keep values from
            // earlier items, and leaving one out would show stale state.
            dateBg.setSelected(false)
            dateBg.alpha = 0.5F
            activeTxt.setTextColor(context.resources.getColor(R.color.color_999999))
            activeTxt.background = context.resources.getDrawable(R.drawable.radius5_bgf4f4f4_noborder)
            activeTxt.text = "不可预订"
            selectIcon.visibility = View.GONE
        }
    }
}
