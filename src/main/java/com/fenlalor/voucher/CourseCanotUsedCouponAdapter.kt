/*
 * Binds each CourseVoucher row of the unusable-coupon list with the same two-layout choice by
 * voucherType as the usable list. It uses the lock layout, draws rows in grey, shows no selection
 * icon and adds the reason the coupon cannot be used. Every bind resets visibility, text, rotation
 * and line limits so recycled rows carry no earlier state. The companion toggles expand or
 * collapse the notes and the use range on arrow taps, keeping their state only in the views.
 */
package com.fenlalor.voucher

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx.schedule.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tim.uikit.R
import com.fenlalor.app.utils.DateFormatUtil
import com.fenlalor.bean.CourseVoucher
import java.util.ArrayList

class CourseCanotUsedCouponAdapter(liss:ArrayList<CourseVoucher>):
        BaseQuickAdapter<CourseVoucher, BaseViewHolder>(R.layout.activity_course_voucher_new_lock, liss){

    override fun convert(holder: BaseViewHolder, item: CourseVoucher) {
        // cl_left is a LinearLayout in this layout, unlike the ConstraintLayout in the usable
        // list.
        val voucher: LinearLayout = holder.getView(R.id.cl_left)
        val code: ConstraintLayout = holder.getView(R.id.cl_right)
        // 使用须知的展开箭头
        val illustrateArrow = holder.getView<ImageView>(com.fenlalor.app.R.id.imgview1)
        val illustrateText = holder.getView<TextView>(R.id.tv_course_voucher_illustrate)
        // The listener is set again on every bind so it acts on this row's views.
        illustrateArrow.setOnClickListener {
            toggleIllustrate(illustrateText, illustrateArrow, it)
        }

        // Notes start expanded when present (arrow at 180) and hidden when empty (arrow at 0).
        if (StringUtils.isNotEmpty(item.illustrate)) {
            illustrateText.visibility = View.VISIBLE
            holder.setText(R.id.tv_course_voucher_illustrate, "${item.illustrate}")
            illustrateArrow.rotation = 180F
        } else {
            illustrateText.visibility = View.GONE
            holder.setText(R.id.tv_course_voucher_illustrate, "")
            illustrateArrow.rotation = 0F
        }
        // This text is kept only by voucherType 2 rows; other rows overwrite the range view with
        // the use range.
        holder.setText(R.id.tv_course_voucher_range, "${if (StringUtils.isNotEmpty(item.illustrate)) item.illustrate else ""}")

        // Type 2 rows show only the title in cl_right; all other types fill the amount layout in
        // cl_left.
        if (item.voucherType == 2) {
            voucher.visibility = View.GONE
            code.visibility = View.VISIBLE

            holder.setText(R.id.tv_course_voucher_unused_type_title, "${item.title}")
        } else {
            voucher.visibility = View.VISIBLE
            code.visibility = View.GONE
            val con_type = holder.getView<View>(R.id.con_type)
            val tv_money_type = holder.getView<TextView>(R.id.tv_unit)
            val tv_money_price = holder.getView<TextView>(R.id.tv_money)
            val tv_money_usable = holder.getView<TextView>(R.id.tv_money_usable)
            val tv_money_title = holder.getView<TextView>(R.id.tv_money_title)
            val tv_course_voucher_time = holder.getView<TextView>(R.id.tv_course_voucher_time)
            val tv_course_voucher_range = holder.getView<TextView>(R.id.tv_course_voucher_range)
            // 不可用原因
            val tv_not_available_reason = holder.getView<TextView>(R.id.tv_not_available_reason)
            val im_ada_arrow = holder.getView<ImageView>(R.id.im_ada_arrow)

            // Every bind starts the range collapsed to one ellipsized line with the arrow at 180,
            // the state toggleUseRange reads as collapsed.
            tv_course_voucher_range.maxLines = 1
            im_ada_arrow.rotation = 180F
            tv_course_voucher_range.ellipsize = TextUtils.TruncateAt.END

            tv_money_price.text = "${item.money}"
            // For example, a moneyReq of 50 gives 满¥50可用; an empty one means no threshold.
            if (StringUtils.isNotEmpty(item.moneyReq)) {
                tv_money_usable.text = "满¥${item.moneyReq}可用"
            } else {
                tv_money_usable.text = "无门槛优惠券"
            }
            tv_money_title.text = "${item.title}"
            tv_course_voucher_time.text = "${DateFormatUtil.trans_yyyyMMddhhmmss2yyyyMMdd(item.expiredDate)}"
            tv_course_voucher_range.text = "使用范围：${item.useRangeIdentity}"

            // The reason line is hidden when empty so no blank row is left; otherwise it shows
            // notAvailableReason as is.
            if (StringUtils.isNotEmpty(item.notAvailableReason)) {
                tv_not_available_reason.text = "${item.notAvailableReason}"
                tv_not_available_reason.visibility = View.VISIBLE
            } else {
                tv_not_available_reason.visibility = View.GONE
            }

            // Grey 777777 text and the unuse background set these rows apart from the orange
            // usable ones.
            tv_money_type.setTextColor(context.resources.getColor(R.color.color_777777))
            tv_money_price.setTextColor(context.resources.getColor(R.color.color_777777))
            tv_money_usable.setTextColor(context.resources.getColor(R.color.color_777777))
            con_type.background = context.resources.getDrawable(R.drawable.icon_v2_coupon_unuse)

            im_ada_arrow.setOnClickListener {
                toggleUseRange(tv_course_voucher_range, im_ada_arrow, it)
            }
        }
    }
    companion object {
        private fun toggleIllustrate(illustrateText: TextView, illustrateArrow: ImageView, it: View) {

            // Visibility itself is the state: GONE expands to VISIBLE with the arrow at 180, and
            // anything else collapses.
            if (illustrateText.visibility == View.GONE) {
                //展开使用须知
                illustrateArrow.rotation = 180F
                illustrateText.visibility = View.VISIBLE
            } else {
                //收缩使用须知
                illustrateArrow.rotation = 0F
                illustrateText.visibility = View.GONE

            }
        }

        private fun toggleUseRange(useRangeText: TextView, useRangeArrow: ImageView, it: View) {
            // A maxLines of 1 means collapsed; expanding lifts the limit and turns the arrow to 0,
            // the reverse of the notes arrow.
            if (useRangeText.maxLines == 1) {
                //展开使用范围
                useRangeText.maxLines = Integer.MAX_VALUE
                useRangeArrow.rotation = 0F
            } else {
                //收缩使用范围
                useRangeText.maxLines = 1
                useRangeText.ellipsize = TextUtils.TruncateAt.END
                useRangeArrow.rotation = 180F
            }
        }
    }
}
