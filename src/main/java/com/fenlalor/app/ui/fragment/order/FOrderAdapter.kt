/*
 * Binds OrderListV3VO orders to item_forder_list rows, showing the avatar, nickname, ski field,
 * start time and paid price, then a status icon and text chosen from the order state. Group-course
 * orders (type 17) get their status from updateCourseState and never show the action button. Other
 * orders use the state tables in convert and may show a confirm or evaluate button. Button clicks
 * are forwarded, with the row's adapter position, to the OrderActionListener given through
 * setListener.
 */
package com.fenlalor.app.ui.fragment.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.roundimageview.RoundImageView
import io.swagger.client.OrderListV3VO

class FOrderAdapter : BaseQuickAdapter<OrderListV3VO, BaseViewHolder>{

    /**
     * Stays null until setListener is called, and the button clicks in convert do nothing while it
     * is null.
     */
    private var listener: OrderActionListener? = null
    constructor(list: ArrayList<OrderListV3VO>) : super(R.layout.item_forder_list, list) {
    }

    override fun convert(holder: BaseViewHolder, item: OrderListV3VO) {
        val ivState: ImageView = holder.getView(R.id.iv_state)
        val tvState: TextView = holder.getView(R.id.tv_state)

        val ivIcon: RoundImageView = holder.getView(R.id.iv_icon)
        val tvName: TextView = holder.getView(R.id.tv_name)
        val tvServiceName:TextView = holder.getView(R.id.tv_service_name)
        val tvFiledName:TextView = holder.getView(R.id.tv_field_name)
        val tvTime:TextView = holder.getView(R.id.tv_time)
        val tvPrice:TextView = holder.getView(R.id.tv_price)
        val tvConfirmCompleteService: TextView = holder.getView(R.id.tv_confirm_complete_service)


        ImageLoader.getInstance().showImage(context, item.avataUrl, ivIcon)
        tvName.text = "${item.nickName}"

        tvFiledName.text = "服务雪场："+ item.fieldName
        tvTime.text = "服务时间："+ item.subStartTime
        tvPrice.text = "${item.pricePay}"

        //集合课
        if (item.type == 17) {
            // For example, serviceTitle "Ski", times "10:00" and num 2 give "Ski 10:00 x2".
            tvServiceName.text = item.serviceTitle + " " + item.times + " x" + item.num
            //处理课程集合订单的状态
            updateCourseState(item.state, ivState, tvState, item.courseGroupType)
            // Group-course rows hide the button here because a recycled row may still be showing
            // it from a non-group order.
            tvConfirmCompleteService.visibility = View.GONE
        } else {
            tvServiceName.text = "${item.serviceTitle}"



            // Icon and text come from separate tables. States 0, 1, 50 and 90 to 92 have their own
            // text but fall through to the else icon, which is the same one used for 98.
            when (item.state) {
                10 -> ivState.setImageResource(R.drawable.icon_v1_order_state_waiting)
                11 -> ivState.setImageResource(R.drawable.icon_v1_order_state_yijiedan)
                14 -> ivState.setImageResource(R.drawable.icon_v1_order_state_yichufa)
                17 -> ivState.setImageResource(R.drawable.icon_v1_order_state_yidaoda)
                20 -> ivState.setImageResource(R.drawable.icon_v1_order_state_jinxingzhong)
                22 -> ivState.setImageResource(R.drawable.icon_v1_order_state_faqiwancheng)
                98 -> ivState.setImageResource(R.drawable.icon_v1_order_state_canle)
                99 -> ivState.setImageResource(R.drawable.icon_v1_order_state_complete)
                else -> ivState.setImageResource(R.drawable.icon_v1_order_state_canle)
            }

            when (item.state) {
                0 -> tvState.setText("待支付")
                1 -> tvState.setText("待接单")
                10 -> tvState.setText("待接单")
                11 -> tvState.setText("已接单")
                14 -> tvState.setText("指导员已出发")
                17 -> tvState.setText("指导员已到达")
                20 -> tvState.setText("服务进行中")
                22 -> tvState.setText("指导员发起完成服务")
                50 -> tvState.setText("已取消")
                98 -> tvState.setText("已取消")
                99 -> tvState.setText("已完成")
                90 -> tvState.setText("退款中")
                91 -> tvState.setText("退款完成")
                92 -> tvState.setText("退款失败")
                else -> tvState.setText("已取消")
            }


            //只有待确认完成才能点击评价或完成
            tvConfirmCompleteService.visibility = if (item.state == 99 || item.state == 22)
                View.VISIBLE else View.GONE
            // Trace: state 22 gives a visible 确认完成 button, state 99 gives a visible 去评价 button,
            // and any other state hides the button.
            tvConfirmCompleteService.text = if (item.state == 99) "去评价" else "确认完成"
            //已评价的订单隐藏按钮
            if (item.state == 99 && item.evaluateState == 1)
                // INVISIBLE rather than GONE, so an evaluated order keeps the button's space in
                // the row.
                tvConfirmCompleteService.visibility = View.INVISIBLE
            // The listener is reattached on every bind. item.state comes from the bound item,
            // while the position is read at click time and can be RecyclerView.NO_POSITION (-1) if
            // the row is being removed.
            tvConfirmCompleteService.setOnClickListener { view ->
                if (item.state == 99) {
                    listener?.onEvaluate(holder.adapterPosition)
                } else {
                    listener?.onConfirmComplete(holder.adapterPosition)
                }
            }
        }
    }

    //处理课程集合订单的状态
    fun updateCourseState(state: Int, ivState: ImageView, tvState: TextView, groupState: Int) {
        // In state 1, groupState 1 means inviting members and any other value means system
        // grouping. States 0 and unmatched values clear both the text and the icon.
        ivState.setImageDrawable(null)
        // Clearing the drawable first matters for recycled rows: state 0 and unmatched states set
        // only text and would otherwise keep the previous order's icon.
        when (state) {
            0 ->  tvState.setText("")
            // Only state 1 looks at groupState. For example, state 1 with groupState 2 takes the
            // else branch and shows the v3 waiting icon.
            1 -> if (groupState == 1) {
                tvState.setText("预定成功，邀请组团中")
                ivState.setImageResource(R.drawable.icon_v1_order_state_waiting)
            } else {
                ivState.setImageResource(R.drawable.icon_v3_order_state_waiting)
                tvState.setText("预定成功，系统组团中")
            }
            10 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_waiting)
                tvState.setText("组团成功，等待安排教练")
            }
            11 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_yijiedan)
                tvState.setText("排课完成,等待上课")
            }
            20 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_jinxingzhong)
                tvState.setText("服务进行中")
            }
            98 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_faqiwancheng)
                tvState.setText("订单已取消")
            }
            99 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_complete)
                tvState.setText("已完成")
            }
            90 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_canle)
                tvState.setText("退款中")
            }
            91 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_canle)
                tvState.setText("订单已取消")
            }
            92 -> {
                ivState.setImageResource(R.drawable.icon_v1_order_state_canle)
                tvState.setText("退款失败")
            }
            else -> tvState.setText("")
        }
    }

    /**
     * Can be called after rows are bound, because the click lambdas read this field when clicked,
     * not when bound.
     */
    fun setListener(listener: OrderActionListener) {
        this.listener = listener
    }

    /**
     * Both methods receive only the adapter position, not the order itself.
     */
    interface OrderActionListener {
        fun onEvaluate(position: Int)
        fun onConfirmComplete(position: Int)
    }
}
