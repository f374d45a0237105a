/*
 * Binds FieldSelSelector items into rows that show the field name, a check image and a gradient
 * label for the selected item. A region header is shown above an item only when its region differs
 * from the previous item's, so items of one region must be contiguous in data. Taps forward the
 * row's adapter position to listener, and mapping it back to an item is left to the receiver.
 */
package com.fenlalor.app.pop

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.rx.schedule.AppContext
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.view.gradientcolortextview.GradientColorTextView
import com.fenlalor.bean.FieldSelSelector
import java.util.ArrayList

/**
 * Data is the list passed in, so changes the caller makes to it show after a notify call.
 */
class SelectSnowFieldAdapter(data: ArrayList<FieldSelSelector>) : BaseQuickAdapter<FieldSelSelector, BaseViewHolder>(R.layout.item_select_snow_field, data) {
    var listener: onItemClickListener? = null
    override fun convert(holder: BaseViewHolder, item: FieldSelSelector) {
        val layout = holder.getView<RelativeLayout>(R.id.select_layout)
        val regionTxt = holder.getView<TextView>(R.id.region_txt)
        val selectHeadLayout = holder.getView<LinearLayout>(R.id.select_head_layout)
        val selName = holder.getView<GradientColorTextView>(R.id.sel_name)
        regionTxt.text = item.region
        holder.setText(R.id.sel_name, item.fieldName)
        holder.setVisible(R.id.select_img, item.isSelector)
        // Selected items get a 4C4AFF to 9A50FF gradient; unselected ones use 666666 at both ends,
        // a plain grey.
        selName.setColors(AppContext.getContext().resources.getColor(if (item.isSelector) R.color.color_4C4AFF else R.color.color_666666),
                AppContext.getContext().resources.getColor(if (item.isSelector) R.color.color_9A50FF else R.color.color_666666))
        // The region header is shown only for the first item of each region
        if (holder.adapterPosition == 0) {
            selectHeadLayout.visibility = View.VISIBLE
        } else {
            // Compares with the item just above; for regions A, A, B the headers show on rows 0
            // and 2 only. A region repeated after another one gets a second header.
            if (item.region.equals(data[holder.adapterPosition - 1].region)) {
                selectHeadLayout.visibility = View.GONE
            } else {
                selectHeadLayout.visibility = View.VISIBLE
            }
        }

        layout.setOnClickListener {
            // Position is read at click time, not bind time, so it reflects moves since the row
            // was bound.
            listener?.onItemListener(holder.adapterPosition)
        }
    }

    interface onItemClickListener {
        fun onItemListener(pos: Int)
    }
}
