/*
 * Binds one option chip of a screening group. isSelector sets both the view's selected state and
 * an explicit text colour, txt_brouwn when selected and color_777878 otherwise, so both are set
 * again on every rebind of a recycled view.
 */
package com.fenlalor.home.newhome

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import io.swagger.client.PageScreenContentVO

class ConditionDetailAdapter(condition:MutableList<PageScreenContentVO>):BaseQuickAdapter<PageScreenContentVO,BaseViewHolder>(R.layout.items_conditions_detail,condition) {
    override fun convert(holder: BaseViewHolder, item: PageScreenContentVO) {
        val view = holder.getView<TextView>(R.id.tv_condition_detail)
        view.text = "${item.title}";
        view.isSelected = item.isSelector
        if(item.isSelector){
            view.setTextColor(context.resources.getColor(R.color.txt_brouwn))
        }else{
            view.setTextColor(context.resources.getColor(R.color.color_777878))
        }
    }
}
