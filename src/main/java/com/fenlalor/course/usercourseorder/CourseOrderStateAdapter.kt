/*
 * Binds a vertical list of order steps, drawing connector lines between rows and choosing each
 * row's icon from its position and the shared orderState. Rows 0 to 3 each get a default icon that
 * orderState thresholds can replace with icon_v1_order_set_fuwuzhong or
 * icon_v1_order_set_complete.
 */
package com.fenlalor.course.usercourseorder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.bean.OrderStateBean

class CourseOrderStateAdapter(list: MutableList<OrderStateBean>):BaseQuickAdapter<OrderStateBean,BaseViewHolder>(R.layout.tuikit_item_my_course_order_state,list){
    var orderState= 0
    /**
     * Only stores the value; rows already bound keep their icons until the adapter is notified and
     * rebinds them.
     */
    fun setState(orderState:Int){
        this.orderState=orderState
    }
    override fun convert(holder: BaseViewHolder, item: OrderStateBean) {
        val tvTitle=holder.getView<TextView>(R.id.tv_text)
        val iconIb=holder.getView<ImageView>(R.id.ib_icon)
        val lineTop=holder.getView<View>(R.id.line_top)
        val lineBottom=holder.getView<View>(R.id.line_bottom)
        tvTitle.setText(item.title)
        // When item.b is true the title uses color_1C1C1C, otherwise color_777777.
        tvTitle.setTextColor(context.resources.getColor(if (item.b) R.color.color_1C1C1C else R.color.color_777777))
        // The top line is hidden on the first row and the bottom line on the last; with 4 items,
        // row 3 shows only its top line.
        lineTop.visibility=if (holder.adapterPosition==0)View.GONE else View.VISIBLE
        lineBottom.visibility=if (holder.adapterPosition==itemCount-1)View.GONE else View.VISIBLE
        // Example with orderState 15: rows 0 and 1 get the complete icon, row 2 keeps
        // icon_v1_order_state_3 and row 3 keeps icon_v1_order_state_4. Positions above 3 set no
        // icon, so a recycled view keeps its old one.
        when(holder.adapterPosition){
            0->{
                iconIb.setImageResource(R.drawable.icon_v1_order_state_1)
                if(orderState<=10){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                }else if (orderState>10){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            1->{
                iconIb.setImageResource(R.drawable.icon_v1_order_state_2)
                if(orderState==11){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                }else if (orderState>11){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            2->{
                iconIb.setImageResource(R.drawable.icon_v1_order_state_3)
                if (orderState==20){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_fuwuzhong)
                }else if (orderState>20){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
            3->{
                iconIb.setImageResource(R.drawable.icon_v1_order_state_4)
                if (orderState>=90){
                    iconIb.setImageResource(R.drawable.icon_v1_order_set_complete)
                }
            }
        }
    }
}
