/*
 * Binds each service row: title, intro, price with its time unit, a discount label, an icon for
 * the service type, and, for type 1 rows only, the platform fee as a percentage. Rows without
 * permission are drawn at 0.7 alpha. On those rows the switch tap is ignored and the price icon is
 * disabled. Taps are not handled here. They are forwarded to a single ItemActionListener by the
 * row's adapter position, read at click time.
 */
package com.fenlalor.app.ui.activity.servicemanager

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import app.rx.schedule.StringUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R
import com.fenlalor.app.utils.ImageLoader
import com.fenlalor.app.view.switchbutton.SwitchButton

import io.swagger.client.PartnerServiceVO

class ServiceManageAdapter(list: MutableList<PartnerServiceVO>) : BaseQuickAdapter<PartnerServiceVO, BaseViewHolder>(R.layout.item_service_manage, list) {

    private var listener: ItemActionListener? = null

    override fun convert(holder: BaseViewHolder, item: PartnerServiceVO) {
        val tvPrice = holder.getView<TextView>(R.id.tvPrice)
        val sbCheck = holder.getView<SwitchButton>(R.id.sbCheck)
        val ivPriceIcon = holder.getView<ImageView>(R.id.ivPriceIcon)
        val tv_intro = holder.getView<TextView>(R.id.tv_intro)
        val cv = holder.getView<CardView>(R.id.cv)
        val full_cut_label = holder.getView<ImageView>(R.id.full_cut_label)
        val ivType = holder.getView<ImageView>(R.id.ivType)
        val flCheck: RelativeLayout = holder.getView(R.id.flCheck)
        val tvGetFee: TextView = holder.getView(R.id.tvGetFee)
        tv_intro.visibility = View.VISIBLE
        tv_intro.text = "${if (StringUtils.isNotEmpty(item.intro)) item.intro else ""}"
        holder.setText(R.id.tvTitle, "${if (StringUtils.isNotEmpty(item.name)) item.name else ""}")
        tvPrice.text = "${item.price}"
        holder.setText(R.id.tvDynamic, "${item.timeUnit}")
        // The price edit icon is visible only when isAllowModifyPrice equals 1; a null value hides
        // it.
        ivPriceIcon.visibility = item.isAllowModifyPrice?.let { if (it == 1) View.VISIBLE else View.GONE }
                ?: View.GONE

        // The discount label image is loaded from operateVO.discountPattern only when an operateVO
        // is present.
        if (item.operateVO != null) {
            full_cut_label.visibility = View.VISIBLE
            ImageLoader.getInstance().showImage(context, item.operateVO.discountPattern, full_cut_label, 1)
        } else {
            full_cut_label.visibility = View.GONE
        }


        // Type 1 and type 2 get their own icons, and any other type value, including null, falls
        // back to the third icon.
        if (item.type == 1) {
            ivType.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_is_partner_service)
        } else if (item.type == 2) {
            ivType.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_is_coach_service)
        } else {
            ivType.setImageResource(com.tencent.qcloud.tim.uikit.R.drawable.ic_v2_is_photographer_service)
        }

        // The height is also set each time, so that a recycled view from a hidden non-type-1 row
        // gets its height back.
        if (item.type == 1) {
            tvGetFee.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            tvGetFee.visibility = View.VISIBLE
            if (StringUtils.isNotEmpty(item.platformFee)) {
                try {
                    // platformFee is a fraction string, and the result is truncated to an integer.
                    // For example, "0.2" becomes 20.0 and is shown as 20%. A value that cannot be
                    // parsed shows 0%.
                    val feeRate: Float = item.platformFee.toFloat() * 100
                    tvGetFee.text = "订单服务费：${feeRate.toInt()}%"
                } catch (e: Exception) {
                    tvGetFee.text = "订单服务费：0%"
                }
            } else {
                tvGetFee.text = "订单服务费：0%"
            }
        } else {
            tvGetFee.layoutParams.height = 0
            tvGetFee.text = ""
            tvGetFee.visibility = View.GONE
        }
        val permission = item.permission
        cv.alpha = if (permission) 1f else 0.7f

        // The switch is on only when pstate is exactly 1.
        sbCheck.isChecked = item.pstate != null && item.pstate == 1
        flCheck.setOnClickListener {
            // Taps on rows without permission do nothing. The second argument is the requested new
            // state, which is true unless pstate is already 1.
            if (item.permission) {
                listener?.onSwitchChanged(holder.adapterPosition, item.pstate == null || item.pstate != 1)
            }
        }
        ivPriceIcon.isEnabled = item.permission
        ivPriceIcon.setOnClickListener {
            listener?.onItemEdit(holder.adapterPosition)
        }
    }

    fun setItemActionListener(listener: ItemActionListener) {
        this.listener = listener
    }

    interface ItemActionListener {
        fun onItemEdit(position: Int)
        fun onSwitchChanged(position: Int, checked: Boolean)
    }

}
