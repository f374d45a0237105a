/*
 * Renders a vertical order-progress timeline with one row per OrderStateBean. Each row's title
 * colour comes from its bean. Its icon comes from the row position together with the adapter-wide
 * state code. A row shows its own step icon, or the fuwuzhong icon when state equals that row's
 * code, or the complete icon once state passes it. Connector lines are hidden at the two ends, so
 * the timeline starts at the first icon and stops at the last.
 */
package com.fenlalor.app.ui.activity.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.OrderStateBean

class OrderStateAdapter(list: MutableList<OrderStateBean>) :
    BaseQuickAdapter<OrderStateBean, BaseViewHolder>(com.fenlalor.app.R.layout.item_order_state, list) {
    /**
     * This progress code is compared against the per-row thresholds 10, 14, 17, 20 and 99. It is
     * read only while a row binds, so rows already on screen keep their icons until they are bound
     * again.
     */
    var state: Int = 0
    override fun convert(holder: BaseViewHolder, item: OrderStateBean) {
        val title: TextView = holder.getView(R.id.title)
        val icon: ImageView = holder.getView(R.id.icon)
        val topLine: View = holder.getView(R.id.topLine)
        val bottomLine: View = holder.getView(R.id.bottomLine)
        title.text = item.title
        title.setTextColor(context.resources.getColor(if (item.b) R.color.color_1C1C1C else R.color.color_777777))
        // The first row hides its top connector and the last row hides its bottom one, so a
        // one-item list hides both.
        topLine.visibility = when (holder.adapterPosition) {
            0 -> View.GONE
            else -> View.VISIBLE
        }
        bottomLine.visibility = when (holder.adapterPosition) {
            this.itemCount - 1 -> View.GONE
            else -> View.VISIBLE
        }
        // Example with state 14: row 0 shows complete because 14 > 10, row 1 shows fuwuzhong
        // because 14 == 14, and row 2 keeps icon_v1_order_state_3.
        when (holder.adapterPosition) {
            0 -> {
                icon.setImageResource(R.drawable.icon_v1_order_state_1)
                if (this.state == 10) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                } else if (this.state > 10) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            1 -> {
                icon.setImageResource(R.drawable.icon_v1_order_state_2)
                if (this.state == 14) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                } else if (this.state > 14) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            2 -> {
                icon.setImageResource(R.drawable.icon_v1_order_state_3)
                if (this.state == 17) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                } else if (this.state > 17) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            3 -> {
                icon.setImageResource(R.drawable.icon_v1_order_state_4)
                if (this.state == 20) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                } else if (this.state > 20) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            else -> {
                icon.setImageResource(R.drawable.icon_v1_order_state_5)
                if (this.state == 99) {
                    icon.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
        }
    }
}
