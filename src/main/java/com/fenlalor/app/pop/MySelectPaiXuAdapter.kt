/*
 * Binds sort options into item_select rows. The chosen row gets a visible check and a two-color
 * gradient title, and the other rows stay flat grey. Selection lives in each PaiXuVo's isSelected
 * flag, which SelectPaiXuPopWindow sets before refreshing.
 */
package com.fenlalor.app.pop

import android.view.View
import android.widget.ImageView
import app.rx.schedule.AppContext
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.view.gradientcolortextview.GradientColorTextView
import app.channel.view.PaiXuVo

class MySelectPaiXuAdapter(data: ArrayList<PaiXuVo>) : BaseQuickAdapter<PaiXuVo, BaseViewHolder>(
    R.layout.item_select,
    data
) {

    override fun convert(holder: BaseViewHolder, item: PaiXuVo) {


        val mCategory: GradientColorTextView = holder.getView(R.id.select_sex_txt1)
        val selectImg: ImageView = holder.getView(R.id.select)
        val line: View = holder.getView(R.id.line)

        // The divider is hidden only on the last row. With four options, position 3 has no line.
        if (holder.bindingAdapterPosition == (itemCount - 1)) {
            line.visibility = View.GONE
        } else {
            line.visibility = View.VISIBLE
        }
        mCategory.text = "${item.name}"

        if (item.isSelected) {
            selectImg.visibility = View.VISIBLE
        } else {
            selectImg.visibility = View.GONE
        }

        // Unselected rows pass the same grey as both gradient ends, which renders as a single
        // color.
        mCategory.setColors(
            AppContext.getContext().resources.getColor(if (item.isSelected) com.tencent.qcloud.tim.uikit.R.color.color_4C4AFF else com.tencent.qcloud.tim.uikit.R.color.color_666666),
            AppContext.getContext().resources.getColor(if (item.isSelected) com.tencent.qcloud.tim.uikit.R.color.color_9A50FF else com.tencent.qcloud.tim.uikit.R.color.color_666666),
        )
    }
}
