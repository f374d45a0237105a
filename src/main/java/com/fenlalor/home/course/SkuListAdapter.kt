/*
 * Renders each course-hour SKU as a cell showing round, hour and price prefixed with "¥", styled
 * by two flags: isEnSelect chooses between a fully opaque cell and an unselected one at 0.54
 * alpha, and isSelector, for enabled items only, sets the background's selected state and the
 * 775cff text colour.
 */
package com.fenlalor.home.course

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.CourseHourSelectVO

class SkuListAdapter(dateSkuList: MutableList<CourseHourSelectVO>) : BaseQuickAdapter<CourseHourSelectVO, BaseViewHolder>(R.layout.item_sku, dateSkuList) {
    override fun convert(helper: BaseViewHolder, item: CourseHourSelectVO) {
        val dateBg = helper.getView<ViewGroup>(R.id.dateBg)
        val dateTxt = helper.getView<TextView>(R.id.dateTxt)
        val timeTxt = helper.getView<TextView>(R.id.timeTxt)
        val priceTxt = helper.getView<TextView>(R.id.priceTxt)
        dateTxt.text = item.vo.round.toString()
        timeTxt.text = item.vo.hour.toString()
        // The price is concatenated as given, so a price of 120 shows as "¥120".
        priceTxt.text = "¥" + item.vo.price

        if (item.isEnSelect){
            dateBg.alpha = 1F
            dateBg.setSelected(item.isSelector)
        }else{
            dateBg.setSelected(false)
            dateBg.alpha = 0.54F
        }
        // The same three-way rule sets each text colour: disabled gives 999999, enabled and
        // selected gives 775cff, and enabled but not selected gives 333333. A selected but
        // disabled SKU therefore still gets 999999.
        dateTxt.setTextColor(context.resources.getColor(
                if (item.isEnSelect){
                    if (item.isSelector) R.color.color_775cff
                    else R.color.color_333333
                } else R.color.color_999999))
        timeTxt.setTextColor(context.resources.getColor(
                if (item.isEnSelect){
                    if (item.isSelector) R.color.color_775cff
                    else R.color.color_333333
                } else R.color.color_999999))

        priceTxt.setTextColor(context.resources.getColor(
                if (item.isEnSelect){
                    if (item.isSelector) R.color.color_775cff
                    else R.color.color_333333
                } else R.color.color_999999))
    }
}
