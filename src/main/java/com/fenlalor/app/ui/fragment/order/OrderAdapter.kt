/*
 * Binds each OrderListVO to an item_v1_order row: avatar, nickname, service lines, price, a state
 * icon and label, and one action button whose label and click depend on the order state. A button
 * click goes through a private handle method that forwards the holder's current adapter position
 * to the optional OrderActionListener, so the host decides what each action does. With no listener
 * set, clicks do nothing. The position is read at click time rather than captured while binding,
 * so a row that moved since binding reports where it is now.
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
import io.swagger.client.OrderListVO

class OrderAdapter(list: ArrayList<OrderListVO>) : BaseQuickAdapter<OrderListVO, BaseViewHolder>(R.layout.item_v1_order, list) {
    /**
     * Each callback gets an adapter position taken at click time. It can be
     * RecyclerView.NO_POSITION (-1) while a row is being removed, so implementations bounds-check
     * it, as OrderFragment does.
     */
    interface OrderActionListener {
        fun onAccept(position: Int)
        fun onServiceStart(position: Int)
        fun onArrived(position: Int)
        fun onDeparted(position: Int)
        fun onServiceComplete(position: Int)
    }

    /**
     * The host assigns this after construction; while it is null every action button is inert.
     */
    var listener: OrderActionListener? = null

    /**
     * Each handle method ignores the clicked view and maps one button state to one callback:
     * depart for 11, arrive for 14, start for 17 and complete for 20.
     */
    private fun handleAccept(holder: BaseViewHolder, view: View?) {
        listener?.onAccept(holder.getAdapterPosition())
    }

    private fun handleDepart(holder: BaseViewHolder, view: View?) {
        listener?.onDeparted(holder.getAdapterPosition())
    }

    private fun handleArrive(holder: BaseViewHolder, view: View?) {
        listener?.onArrived(holder.getAdapterPosition())
    }

    private fun handleStart(holder: BaseViewHolder, view: View?) {
        listener?.onServiceStart(holder.getAdapterPosition())
    }

    private fun handleComplete(holder: BaseViewHolder, view: View?) {
        listener?.onServiceComplete(holder.getAdapterPosition())
    }

    /**
     * Holders are recycled between orders, so the views are looked up and rewritten on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: OrderListVO) {

        val stateIcon = holder.getView<ImageView>(R.id.imgStateIcon)
        val stateText = holder.getView<TextView>(R.id.txtStateText)
        val avatar = holder.getView<RoundImageView>(R.id.imgIcon)
        val nickName = holder.getView<TextView>(R.id.txtName)
        val serviceTitle = holder.getView<TextView>(R.id.txtItemTv1)
        val fieldName = holder.getView<TextView>(R.id.txtItemTv2)
        val startTime = holder.getView<TextView>(R.id.txtItemTv3)
        val price = holder.getView<TextView>(R.id.txtPrice)
        val actionButton = holder.getView<TextView>(R.id.btnAction)

        ImageLoader.getInstance().showImage(context, item.avataUrl, avatar)

        // The template renders a null nickName as the text "null" rather than leaving the field
        // blank; the same holds for pricePay below.
        nickName.text = "${item.nickName}"

        // Only types 20 and 8 set the service line. Type 8 also appends num followed by the hours
        // unit, so title "X" with num 2 gives "服务内容：X    2小时". Any other type leaves whatever this
        // recycled holder showed before.
        when (item.type) {
            20 -> {
                serviceTitle.text = "服务内容：${item.serviceTitle}"
            }

            8 -> {
                serviceTitle.text = "服务内容：${item.serviceTitle}    ${item.num}小时"
            }
        }
        fieldName.text = "服务雪场：${item.fieldName}"
        startTime.text = "服务时间：${item.subStartTime}"
        price.text = "${item.pricePay}"

        // Icon and label are chosen independently. Codes 90, 91 and any unknown code fall to the
        // cancel icon, while the text below gives 90 and 91 their own refund labels.
        val stateIconDrawable = when (item.state) {
            10 -> R.drawable.icon_v1_order_state_waiting
            11 -> R.drawable.icon_v1_order_state_yijiedan
            14 -> R.drawable.icon_v1_order_state_yichufa
            17 -> R.drawable.icon_v1_order_state_yidaoda
            22 -> R.drawable.icon_v1_order_state_faqiwancheng
            20 -> R.drawable.icon_v1_order_state_jinxingzhong
            99 -> R.drawable.icon_v1_order_state_complete
            else -> R.drawable.icon_v1_order_state_canle
        }
        stateIcon.setImageResource(stateIconDrawable)

         stateText.text = when (item.state) {
            10 -> "待接单"
            17 -> "指导员已到达"
             22-> "指导员发起完成服务"
            14 -> "指导员已出发"
            11 -> "已接单"
            20 -> "服务进行中"
            99 -> "已完成"
            91 -> "退款完成"
            90 -> "退款中"
            else -> "其他"
        }

        // States 22 (completion requested), 90 and 91 (refund) and 99 (done) hide the button.
        // States 11, 14, 17 and 20 each show a label and forward the click to the callback for the
        // next step, matching the state codes the host sends back.
        when (item.state) {
            //无需操作
            22, 91, 90, 99 -> {
                actionButton.visibility = View.INVISIBLE
            }
            //待接单
            10 -> {
                actionButton.visibility = View.INVISIBLE
                actionButton.text = "接单111"
                actionButton.setOnClickListener { view ->
                    handleAccept(holder, view)
                }
            }
            //已接单
            11 -> {
                actionButton.visibility = View.VISIBLE
                actionButton.text = "我已出发"
                actionButton.setOnClickListener { view ->
                    handleDepart(holder, view)
                }
            }
            //已出发
            14 -> {
                actionButton.visibility = View.VISIBLE
                actionButton.text = "我已到达"
                actionButton.setOnClickListener { view ->
                    handleArrive(holder, view)
                }
            }
            //已到达
            17 -> {
                actionButton.visibility = View.VISIBLE
                actionButton.text = "服务开始"
                actionButton.setOnClickListener { view ->
                    handleStart(holder, view)
                }
            }
            20 -> {
                //服务进行中
                actionButton.visibility = View.VISIBLE
                actionButton.text = "服务完成"
                actionButton.setOnClickListener { view ->
                    handleComplete(holder, view)
                }
            }
            else -> {
                // INVISIBLE rather than GONE keeps the button's space in the row, so the row
                // layout is the same for every state.
                actionButton.visibility = View.INVISIBLE
            }
        }

    }
}
